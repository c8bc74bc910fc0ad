package org.syvirex.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppPlayBaseActivityTest {
	/**
	 * JUnit makes a new test instance per test method, so each test gets its own freshly set-up
	 * activity.
	 */
	private final ActivityController<AppPlayBaseActivity> controller =
			Robolectric.buildActivity(AppPlayBaseActivity.class).setup();

	private static boolean logged(String tag, String text) {
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}

	@Test
	public void startInitsThePaySdksThroughToBaiduAds() {
		// Checks each start-up step in turn: Egame init, the init answer 5001 logged by its
		// callback, then bdgameInit.
		assertTrue(logged("EgamePay", "init"));
		assertTrue(logged("GameMainActivity", "{\"function_code\":5001}"));
		assertTrue(logged("DKPlatform", "bdgameInit"));
	}

	@Test
	public void backExitsThroughBaidu() {
		controller.get().onBackPressed();
		assertTrue(logged("DKPlatform", "bdgameExit"));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void pauseReachesBaidu() {
		controller.pause();
		assertTrue(logged("GameMainActivity", "bggamePause success"));
	}

	@Test
	public void getMNOTellsTheCarrierFromTheSimOperator() {
		AppPlayBaseActivity activity = controller.get();
		TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
		// Each operator code is read afresh by getMNO: "46001" gives 2, "46011" 3, and the
		// unlisted "31026" falls to 0.
		shadowOf(tm).setSimOperator("46001");
		assertEquals(2, activity.getMNO());
		shadowOf(tm).setSimOperator("46011");
		assertEquals(3, activity.getMNO());
		shadowOf(tm).setSimOperator("31026");
		assertEquals(0, activity.getMNO());
	}
}
