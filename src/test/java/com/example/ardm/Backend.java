/*
 * Test helper that starts the Python server under stubs unless local port 443 already accepts
 * connections, and runs the Robolectric main looper while a test polls.
 */
package com.example.ardm;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Starts stubs/server.py, the stand-in for the app's backend, unless it already listens, and lets
 * the main looper run while the app waits for it.
 */
final class Backend {
    private Backend() {
    }

    static void start() throws Exception {
        if (listening()) {
            return;
        }
        // Output goes to target/stub/server.log, whose directory must already exist for start to
        // succeed.
        Process server = new ProcessBuilder("python3", "stubs/server.py")
                .redirectErrorStream(true).redirectOutput(new File("target/stub/server.log")).start();
        // Killed at JVM exit, not per test, so later tests find it listening and reuse it.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Waits up to about 10 seconds for the port, returning either way.
        for (int i = 0; i < 100 && !listening(); i++) {
            Thread.sleep(100);
        }
    }

    private static boolean listening() {
        try (Socket socket = new Socket("127.0.0.1", 443)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until done says true, for at most the given seconds. */
    static boolean waitFor(double seconds, BooleanSupplier done) throws InterruptedException {
        // Each round checks done, then advances the looper 20 ms and sleeps 20 ms of real time for
        // background threads.
        for (long end = System.nanoTime() + (long) (seconds * 1e9); !done.getAsBoolean(); Thread.sleep(20)) {
            if (System.nanoTime() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return true;
    }
}
