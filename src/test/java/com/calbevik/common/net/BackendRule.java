package com.calbevik.common.net;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Starts backend.BackendServer on a free port and points the JVM's HTTP proxy at it, so the app's
 * http://api.example/yg-api/... calls reach it; everything is restored after the test.
 */
public class BackendRule extends ExternalResource {
    private static final String[] KEYS = {"http.proxyHost", "http.proxyPort"};
    private final String[] saved = new String[KEYS.length];
    private BackendServer server;

    @Override
    protected void before() throws Throwable {
        server = new BackendServer(0);
        for (int i = 0; i < KEYS.length; i++) {
            saved[i] = System.getProperty(KEYS[i]);
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Override
    protected void after() {
        for (int i = 0; i < KEYS.length; i++) {
            if (saved[i] == null) {
                System.clearProperty(KEYS[i]);
            } else {
                System.setProperty(KEYS[i], saved[i]);
            }
        }
        server.stop();
    }

    public BackendServer server() {
        return server;
    }

    /** Idles the main looper until the condition holds; fails after about 10 s. */
    public void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
