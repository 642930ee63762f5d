package com.torroro.save;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.tencent.mmkv.MMKV;

/**
 * Starts the backend stand-in once (on a free port, handed to the app as server.url) and the app as
 * Android does: the application from the manifest, then the launcher Activity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @Before
    public void startBackend() {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("server.url", "http://127.0.0.1:" + backend.port() + "/");
        }
        // The app's store as ThisApplication opens it, on a device where the app has been used before
        // (first use opens the agreement page: WelcomeTest).
        MMKV.initialize(context());
        MMKV.defaultMMKV().encode("firstUsed", false);
    }

    /** ThisApplication installs EventBus's default instance, once per Application: each test has its own. */
    @After
    public void resetEventBus() throws ReflectiveOperationException {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** The launcher Activity of the manifest, created, started and resumed. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> ActivityController<T> launch() throws ClassNotFoundException {
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        idle();
        return controller;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive on it), 10 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
