/*
 * Sends real requests to the stub server and checks what reaches their listeners. Each request
 * gets done::add as listener, so send can idle the main looper until notifyListener has run and
 * the request shows up in done. setUp restores a fixed IMEI before every test because one test
 * clears it.
 */
package com.example.unlock.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.example.unlock.TestStub;
import com.example.unlock.UnlockNetworkApp;
import com.example.unlock.request.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
	private final List<BaseRequest> done = new ArrayList<>();
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		TestStub.ensureStarted();
		UnlockNetworkApp.imei = "860000000000001";
	}

	private <T extends BaseRequest> T send(T request) throws InterruptedException {
		request.send();
		// waitFor idles the main looper, where BaseRequest posts the notification; without that,
		// done never changes.
		TestStub.waitFor(() -> done.contains(request));
		return request;
	}

	@Test
	public void applyingRaisesTheQueriedDevicesCount() throws Exception {
		ShadowBuild.setModel("MI 2");
		DeviceQueryRequest first = send(new DeviceQueryRequest(done::add, context));
		assertTrue(first.isSuccess());
		assertEquals("Xiaomi", first.device.brand);
		assertEquals("Qualcomm APQ8064", first.device.cpu);
		ApplyUnlockRequest apply = send(new ApplyUnlockRequest(done::add, context));
		assertTrue(apply.isSuccess());
		DeviceQueryRequest second = send(new DeviceQueryRequest(done::add, context));
		// The second query must see the count one higher, so the apply request changed the same
		// record that the query reads.
		assertEquals(first.device.applyUnlockCount + 1, second.device.applyUnlockCount);
	}

	@Test
	public void unlockEventsNeedTheImei() throws Exception {
		UnlockFailedRequest failed = new UnlockFailedRequest(done::add, context);
		failed.logs = "step 3 timed out";
		// With an IMEI set, all four event requests must succeed; the failed one also carries its
		// logs text.
		for (BaseRequest request : new BaseRequest[] {new UnlockClickRequest(done::add, context),
				new UnlockSuccessRequest(done::add, context), failed,
				new InstallRequest(done::add, context)}) {
			assertTrue(request.getClass().getSimpleName(), send(request).isSuccess());
		}
		UnlockNetworkApp.imei = null;
		InstallRequest missing = send(new InstallRequest(done::add, context));
		assertFalse(missing.isSuccess());
		// The expected error is the bare status IMEI_MISSING, not the generic parse message.
		assertEquals("IMEI_MISSING", missing.getErrorMessage());
	}

	@Test
	public void numberRequestIsAuthorised() throws Exception {
		assertEquals("1", send(new NumberRequest(done::add, context)).status);
	}

	@Test
	public void unknownModelAndServerDownFail() throws Exception {
		ShadowBuild.setModel("unknown-model");
		DeviceQueryRequest unknown = send(new DeviceQueryRequest(done::add, context));
		assertFalse(unknown.isSuccess());
		assertEquals("DEVICE_NOT_FOUND", unknown.getErrorMessage());
		// Stopping the stub makes the next request fail to connect. finally restarts it so later
		// tests still find a server.
		TestStub.stop();
		try {
			DeviceQueryRequest down = send(new DeviceQueryRequest(done::add, context));
			assertFalse(down.isSuccess());
			assertTrue(down.getErrorMessage(), down.getErrorMessage().startsWith("网络连接失败"));
		} finally {
			TestStub.ensureStarted();
		}
	}
}
