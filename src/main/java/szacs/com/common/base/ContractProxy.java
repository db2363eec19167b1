/*
 * Turns an activity's generic superclass arguments into a presenter and a model by reflection,
 * then sets the presenter's fields. The unbind methods clear those fields again.
 */
package szacs.com.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Creates presenters and models from an activity's type arguments and binds them together.
 * Models hold no state, so one instance per class is shared.
 */
public class ContractProxy {
    private static final ContractProxy INSTANCE = new ContractProxy();
    /**
     * One model per class for the whole process; unbindModel leaves it here for the next
     * presenter.
     */
    private final Map<Class, BaseModel> models = new HashMap<>();

    public static ContractProxy getInstance() {
        return INSTANCE;
    }

    /**
     * The model class given as type argument index of cls's superclass, or null.
     */
    public static Class getModelClazz(Class<?> cls, int index) {
        return typeArgument(cls, index, BaseModel.class);
    }

    /**
     * The presenter class given as type argument index of cls's superclass, or null (no MVP).
     */
    public static Class getPresenterClazz(Class<?> cls, int index) {
        return typeArgument(cls, index, BasePresenter.class);
    }

    private static Class typeArgument(Class<?> cls, int index, Class<?> kind) {
        // Only the direct superclass is read. For class A extends B<P, M>, index 0 gives P, but a
        // class extending A gets null.
        Type type = cls.getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return null;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        if (index < args.length) {
            Type arg = args[index];
            // A type argument that is itself generic, or of the wrong kind, gives null instead of
            // a wrong class.
            if (arg instanceof Class && kind.isAssignableFrom((Class<?>) arg)) {
                return (Class) arg;
            }
        }
        return null;
    }

    /**
     * A new presenter on every call.
     */
    public <P> P presenter(Class<P> clazz) {
        return newInstance(clazz);
    }

    public void bindModel(Class modelClazz, BasePresenter presenter) {
        BaseModel model = models.get(modelClazz);
        if (model == null) {
            model = (BaseModel) newInstance(modelClazz);
            models.put(modelClazz, model);
        }
        // Presenters of the same model class share this instance.
        presenter.mModel = model;
    }

    public void bindView(BaseView view, BasePresenter presenter) {
        presenter.mView = view;
    }

    public void unbindView(BaseView view, BasePresenter presenter) {
        // Cancels the presenter's requests and posted work before dropping the view.
        presenter.detachView();
    }

    public void unbindModel(Class modelClazz, BasePresenter presenter) {
        presenter.mModel = null;
    }

    private static <T> T newInstance(Class<T> clazz) {
        try {
            // Needs a no-argument constructor; a missing or inaccessible one ends in
            // IllegalStateException with the cause attached.
            return clazz.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + clazz.getName(), e);
        }
    }
}
