/*
 * Base activity that builds the TMobileSDK wrapper on create and calls its Init, then hands pause
 * and back presses to it; getMNO tells which carrier the SIM belongs to.
 */
package org.syvirex.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import org.syvirex.platformsdk.TMobileSDK;

public class AppPlayBaseActivity extends Activity {
	// the game's native side calls Pay on it
	public TMobileSDK mSDK;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSDK = new TMobileSDK(this);
		mSDK.Init();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mSDK.bdgamePause();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the activity stays open until something calls
		// MyExit.
		mSDK.OnExist();
	}

	public void MyExit() {
		finish();
	}

	// carrier of the SIM: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 otherwise
	public int getMNO() {
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// String.valueOf turns a null operator into "null", which falls to 0 rather than failing
		// in the switch; "46011", for example, gives 3.
		switch (String.valueOf(tm.getSimOperator())) {
			case "46000": case "46002": case "46004": case "46007": case "46008":
				return 1;
			case "46001": case "46006": case "46009":
				return 2;
			case "46003": case "46005": case "46011":
				return 3;
			default:
				return 0;
		}
	}
}
