/*
 * Drives UpdateManager against the stub server with different client versions and records every
 * code sent to the result handler. Version 1.0 counts as current, 0.8 as older and 0.1 as below
 * the lowest allowed. The tests tell these apart by the codes 90, 91 and 92 and by the dialog
 * shown.
 */
package com.example.unlock.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.example.unlock.R;
import com.example.unlock.TestStub;
import com.example.unlock.UnlockNetworkApp;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.UnlockStub;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
	private final List<Integer> results = new ArrayList<>();
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		TestStub.ensureStarted();
		activity = Robolectric.setupActivity(Activity.class);
	}

	private void check(String version) throws Exception {
		// clientVersion is static, so each check sets it before building the manager.
		UnlockNetworkApp.clientVersion = version;
		Handler resultHandler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(android.os.Message msg) {
				results.add(msg.what);
			}
		};
		new UpdateManager(activity, resultHandler, new ToastHandler(activity)).checkForUpdate();
	}

	@Test
	public void upToDateGoesOn() throws Exception {
		check("1.0");
		TestStub.waitFor(() -> results.size() == 2);
		// Up to date means 90 followed straight away by 10, the go-on code.
		assertEquals(Arrays.asList(90, 10), results);
	}

	@Test
	public void olderVersionDownloadsReportsAndInstalls() throws Exception {
		int before = UnlockStub.downloadCount("2");
		check("0.8");
		TestStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(Arrays.asList(91), results);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The positive button starts the download. The test then waits for the ACTION_VIEW install
		// intent and checks the file name, a non-empty file and one more download counted by the
		// stub.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		TestStub.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(install.getData().getPath());
		// The fixed prefix followed by the server's version 1.0 and .apk.
		assertEquals("21314273411.0.apk", apk.getName());
		assertTrue(apk.length() > 0);
		assertEquals(before + 1, UnlockStub.downloadCount("2"));
	}

	@Test
	public void belowLowestIsForcedAndExitClosesTheActivity() throws Exception {
		check("0.1");
		TestStub.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals(Arrays.asList(92), results);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling runs anything the click posted before isFinishing is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void downNon200OrNotXmlEndInToastAndFailure() throws Exception {
		TestStub.stop();
		try {
			check("1.0");
			TestStub.waitFor(() -> results.contains(11));
			assertEquals(activity.getString(R.string.toast_error), ShadowToast.getTextOfLatestToast());
			// The greedy .*: removes everything up to the last colon, so a URL ending in :8080
			// leaves 8080, the port the fake server then binds.
			int port = Integer.parseInt(new UpdateManager(activity, null, null).getServerUrl()
					.replaceAll(".*:", ""));
			// A 500 status and a 200 with a non-XML body must both end in code 11 and the
			// bad-response toast, which differs from the toast for an unreachable server.
			for (int status : new int[] {500, 200}) {
				HttpServer fake = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
				fake.createContext("/", exchange -> {
					byte[] body = "not xml".getBytes();
					exchange.sendResponseHeaders(status, body.length);
					exchange.getResponseBody().write(body);
					exchange.close();
				});
				fake.start();
				// Codes and toast are cleared each round, so each assertion sees only that round.
				results.clear();
				ShadowToast.reset();
				check("1.0");
				TestStub.waitFor(() -> results.contains(11));
				fake.stop(0);
				assertEquals(activity.getString(R.string.toast_bad_response), ShadowToast.getTextOfLatestToast());
			}
		} finally {
			TestStub.ensureStarted();
		}
	}
}
