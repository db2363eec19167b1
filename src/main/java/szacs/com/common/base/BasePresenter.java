/*
 * Holds what a presenter shares with its screen: the bound view, the shared model, the context, a
 * main-thread handler and the set of running requests. detachView empties that set.
 */
package szacs.com.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter base. ContractProxy sets mView and mModel; the activity sets mContext. Requests added
 * with addSubscribe and runnables posted to mHandler are dropped when the view is unbound.
 */
public class BasePresenter<V extends BaseView, M extends BaseModel> {
    public Context mContext;
    protected V mView;
    protected M mModel;
    /** Runs on the main thread. */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * A subscription added here is unsubscribed when the view is detached.
     */
    protected void addSubscribe(Subscription subscription) {
        mSubscriptions.add(subscription);
    }

    /**
     * False after detachView, when mView is null.
     */
    public boolean isViewBind() {
        return mView != null;
    }

    public M getModel() {
        return mModel;
    }

    /**
     * Cancels pending requests and posted runnables, then drops the view.
     */
    void detachView() {
        // clear unsubscribes the requests but leaves the set usable for a later bind.
        mSubscriptions.clear();
        mHandler.removeCallbacksAndMessages(null);
        mView = null;
    }
}
