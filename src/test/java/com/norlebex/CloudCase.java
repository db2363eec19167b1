/*
 * Gives the app's Robolectric tests shared helpers. Each test starts with the static click guards
 * reset and ends with every screen it opened through open destroyed, newest first. Tests drive the
 * main looper with pass and waitFor while worker threads answer, and use start and answered to
 * tell when a screen's network work has settled. They build accounts with newUser, logIn, bindBox
 * and userWithBox through the app's own model and login screen, and test presenters alone through
 * bind.
 */
package com.norlebex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.database.SharedPreferenceUtils;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.thermostat.LoginUI;
import com.norlebex.thermostat.R;

import butterknife.internal.DebouncingOnClickListener;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;
import szacs.com.common.base.BaseModel;
import szacs.com.common.base.BasePresenter;
import szacs.com.common.base.BaseView;
import szacs.com.common.base.ContractProxy;
import szacs.com.common.utils.ButtonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in cloud service (served by ServeCloud):
 * waits on the main looper for what a call brings back, and signs a new user in through the
 * app's own start.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CloudCase {
    /**
     * Counter that keeps user names apart within one run, even when the clock part repeats.
     */
    private static final AtomicInteger users = new AtomicInteger();
    /**
     * Controllers in the order opened. Only open adds here, so screens from start or logIn are not
     * closed after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Clicks start enabled, as in a new process: the click guards of ButterKnife and ButtonUtils
     * are shared by the run, and ButterKnife's is re-enabled only from the main looper, which a
     * test may leave with the guard shut.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Field lastTime = ButtonUtils.class.getDeclaredField("lastTime");
        lastTime.setAccessible(true);
        // With lastTime 0 the next click is far from the last one, whatever lastId holds, so it is
        // never dropped.
        lastTime.setLong(null, 0);
    }

    /** Closes the screens a test opened, so none keeps polling or takes later events. */
    @After
    public void closeScreens() {
        // Newest first, so a screen is closed before the one that opened it, as the back stack
        // would do; each goes through pause, stop and destroy.
        for (int i = opened.size() - 1; i >= 0; i--)
            opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    /** Starts the activity of the intent and keeps it to be closed after the test. */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** Closes one screen, as going back from it does. */
    protected void close(Activity screen) {
        for (ActivityController<?> c : opened)
            if (c.get() == screen) {
                c.pause().stop().destroy();
                // Removing inside the loop works only because the method returns at once; a screen
                // not opened here is left alone.
                opened.remove(c);
                return;
            }
    }

    /** Lets the given time pass on the main looper. */
    protected static void pass(long millis) {
        // Advances the looper's clock and runs whatever falls due. For example, pass(1000) runs a
        // post delayed 500 ms but not one delayed 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, since the replies come from real
        // threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs what is posted and due before checking, so a result posted during the sleep is
            // seen on the next turn.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // The short sleep gives worker threads time to finish and post back.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Registers a new user on the service through the app's own model; returns its name. */
    protected static String newUser(String password) {
        // String concatenation, not addition: a clock part of 123456 and counter 7 give
        // "user1234567".
        String name = "user" + System.nanoTime() % 1000000 + users.incrementAndGet();
        Map<String, String> form = new HashMap<>();
        form.put("username", name);
        form.put("password", password);
        form.put("email", name + "@example.com");
        // toBlocking waits on the test thread for the reply; a failed registration fails the test
        // here.
        assertTrue(new CommonLogic().Register(RuntimeEnvironment.getApplication(), form)
                .toBlocking().first().isSuccess());
        return name;
    }

    /** Binds a box to the logged-in user through the app's own model and keeps it as AddDeviceUI does. */
    protected static void bindBox(String boxId) {
        assertTrue(new CommonLogic().BindDevice(RuntimeEnvironment.getApplication(),
                ParamsMapUtils.getBindParams(boxId, "0")).toBlocking().first().isSuccess());
        // Stored only after the server accepted the bind, so a failed bind leaves the stored box
        // unchanged.
        SharedPreferenceUtils.setStringData("boxId", boxId);
    }

    /** Signs a new user in through the app's start and binds the box; returns the user's name. */
    protected static String userWithBox(String box) {
        String name = newUser("secret1");
        logIn(name, "secret1");
        bindBox(box);
        return name;
    }

    /** Logs in from the app's start screen; returns the screen the app goes on to. */
    protected static Intent logIn(String name, String password) {
        LoginUI login = Robolectric.buildActivity(LoginUI.class).setup().get();
        ((TextView) login.findViewById(R.id.uN)).setText(name);
        ((TextView) login.findViewById(R.id.uP)).setText(password);
        login.findViewById(R.id.buttonLogIn).performClick();
        // LoginUI finishing marks the end of the login; a login that never finishes fails after
        // ten seconds.
        waitFor(login::isFinishing);
        // The intent of the activity LoginUI started, or null if it started none.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Starts the activity of the given intent, as Android would, and runs the main looper until the
     * worker threads its start began have no work in hand. A screen may begin its first load twice
     * here: Robolectric's spinner calls a list navigation's listener on setSelection, and the first
     * layout calls it again; a load that lands after the test has begun to act undoes what it did.
     */
    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Threads alive before the start, so that only the threads the start created are watched.
        Set<Thread> running = Thread.getAllStackTraces().keySet();
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        // Runs work posted during setup, which may start more threads before the second snapshot.
        ShadowLooper.idleMainLooper();
        List<Thread> begun = new ArrayList<>(Thread.getAllStackTraces().keySet());
        begun.removeAll(running);
        // Only non-daemon threads are waited on.
        begun.removeIf(Thread::isDaemon);
        // Waits until every new thread is idle at the same check; a thread that stays busy fails
        // the test after ten seconds.
        waitFor(() -> begun.stream().allMatch(CloudCase::idle));
        return screen;
    }

    /** True when the thread has no work in hand: ended, or waiting in a looper or a pool for more. */
    private static boolean idle(Thread thread) {
        // A thread that owns a looper counts as idle whatever it is doing. A pool worker counts as
        // idle only while it is blocked in getTask waiting for its next task.
        return !thread.isAlive()
                || ShadowLooper.getAllLoopers().stream().anyMatch(l -> l.getThread() == thread)
                || Arrays.stream(thread.getStackTrace()).anyMatch(f -> f.getClassName()
                        .equals(ThreadPoolExecutor.class.getName()) && f.getMethodName().equals("getTask"));
    }

    /** True when every call the screen's presenter has made is answered (its subscription ended). */
    protected static boolean answered(CommonActivity<?, ?> screen) {
        try {
            // Reads private fields by name, so renaming mPresenter, mSubscriptions or RxJava's
            // subscriptions field ends in an AssertionError.
            Field presenter = CommonActivity.class.getDeclaredField("mPresenter");
            Field calls = BasePresenter.class.getDeclaredField("mSubscriptions");
            Field set = CompositeSubscription.class.getDeclaredField("subscriptions");
            presenter.setAccessible(true);
            calls.setAccessible(true);
            set.setAccessible(true);
            Set<Subscription> made = (Set<Subscription>) set.get(calls.get(presenter.get(screen)));
            // A null set, as before anything is added, counts as answered; a call counts as
            // answered once its subscription reports unsubscribed.
            return made == null || made.stream().allMatch(Subscription::isUnsubscribed);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Binds the presenter to the model and to a stand-in of the view that notes the name of each
     * method called on it; returns those names, oldest first.
     */
    protected static <V extends BaseView> List<String> bind(BasePresenter<V, ?> presenter, Class<V> view, BaseModel model) {
        List<String> calls = new ArrayList<>();
        // A dynamic proxy implements the view interface. Every call, including toString, is
        // recorded and returns null, so a view method that returns a primitive cannot be called.
        ContractProxy.getInstance().bindView((BaseView) Proxy.newProxyInstance(view.getClassLoader(),
                new Class<?>[]{view}, (self, method, args) -> {
                    calls.add(method.getName());
                    return null;
                }), presenter);
        // mModel is protected in another package, so it is set by reflection.
        ReflectionHelpers.setField(presenter, "mModel", model);
        presenter.mContext = RuntimeEnvironment.getApplication();
        return calls;
    }

    /** The text of a view found by id. */
    protected static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of a view of the screen, found by id. */
    protected static String text(Activity screen, int id) {
        // The decor view covers the whole window, so any view of the screen is found.
        return text(screen.getWindow().getDecorView(), id);
    }
}
