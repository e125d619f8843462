package com.example.unlock;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.UnlockStub;

/**
 * Runs the stub server for the tests (or uses one already running) and waits for background work.
 */
public final class TestStub {
	private static HttpServer server;

	private TestStub() {
	}

	public static void ensureStarted() throws IOException {
		if (server == null) {
			try {
				server = UnlockStub.start();
			} catch (BindException e) {
				// a stub started by hand is already listening
			}
		}
	}

	/** Stops the stub so that the app meets a server that is down; ensureStarted() brings it back. */
	public static void stop() {
		server.stop(0);
		server = null;
	}

	/** Runs the main looper (its clock 100 ms a step) until the condition holds, failing after ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}
}
