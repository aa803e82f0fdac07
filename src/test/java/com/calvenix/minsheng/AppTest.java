/*
 * Gives every app test one shared server, started on a free port, whose address is published as
 * the api.base.url system property. It also provides helpers that run main-thread work. Subclasses
 * call await to let queued work and background replies land before they assert.
 */
package com.calvenix.minsheng;

import com.facebook.soloader.SoLoader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Base of the app's tests. It does the host's part: the stand-in server on this machine, the device's
 * native-library set-up that Fresco needs, and waiting for work that ends on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    /** Starts the stand-in server once per class loader and points the app's ApiClient at it. */
    @BeforeClass
    public static synchronized void startHost() throws Exception {
        if (server == null) {
            // Runs once, inside the same null check as the server start, so later test classes in
            // this class loader reuse both.
            SoLoader.setInTestMode();
            // Port 0 lets the system choose a free port, and server.port() reads back the one
            // chosen.
            server = BackendServer.start(0);
            System.setProperty("api.base.url", "http://localhost:" + server.port() + "/");
        }
    }

    /**
     * Runs what a test left queued on the main thread; among it ButterKnife's re-enabling of clicks,
     * which would otherwise stay off for the next test in this class loader.
     */
    @After
    public void settle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Uses a wall-clock deadline. Each round checks the condition, idles the looper and sleeps
        // 10 ms, giving background threads time to post their results.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                // Fails the test instead of returning, so callers need no check of their own.
                throw new AssertionError("condition not met in time");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
    }
}
