package com.torroro.save;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts the backend stand-in once per sandbox (on a free port, handed to the app as server.url) and
 * the app as Android does: the application from the manifest, then the launcher Activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @Before
    public void startBackend() {
        // Static and started once; port 0 lets the system pick a free port.
        if (backend == null) {
            backend = BackendServer.start(0);
        }
        // another sandbox (another @GraphicsMode) has a stand-in of its own
        System.setProperty("server.url", "http://127.0.0.1:" + backend.port() + "/");
    }

    /** ThisApplication installs EventBus's default instance, once per Application: each test has its own. */
    @After
    public void resetEventBus() throws ReflectiveOperationException {
        // Clears EventBus's static default instance by reflection, so the next getDefault builds a
        // fresh one.
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // Drops RxJava hooks a test may have installed, such as error handlers.
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
        config.AppConstants.loginExpiredShowing = false; // a process-wide flag: each test is a new process
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher Activity of the manifest, created, started and resumed, past the first-use welcome. */
    protected static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        // Storing firstUsed as false skips the welcome. launchFirstUse leaves the stored flag
        // unchanged.
        com.tencent.mmkv.MMKV.defaultMMKV().encode("firstUsed", false);
        return launchFirstUse();
    }

    /** The launcher Activity as on the first use of the app (the welcome's agreement opens over it). */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> launchFirstUse() throws ClassNotFoundException {
        // Null if the manifest declares no launcher activity; the test then fails with a
        // NullPointerException.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, postCreate, resume and visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        // Runs the tasks queued during start-up before the test looks at the screen.
        idle();
        return controller;
    }

    /** What the adapter tells its list from now on: "+start,count" inserted, "-" removed, "~" changed. */
    protected static List<String> notices(RecyclerView.Adapter<?> adapter) {
        List<String> seen = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                // For example, two rows inserted at position 3 are recorded as "+3,2".
                seen.add("+" + start + "," + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                seen.add("-" + start + "," + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                seen.add("~" + start + "," + count);
            }
        });
        // Only range inserts, removes and changes are recorded. notifyDataSetChanged and moves are
        // not.
        return seen;
    }

    protected static void idle() {
        // Runs every task queued on the paused main looper now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on it), 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        // Polls every 20 ms for up to 10 s of wall-clock time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Restores the interrupt flag instead of swallowing it.
                Thread.currentThread().interrupt();
            }
        }
        // One more idle after the condition holds, so work it triggered also runs. A timeout fails
        // with "timed out".
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
