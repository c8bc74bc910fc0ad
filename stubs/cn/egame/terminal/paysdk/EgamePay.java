// Stand-in for China Telecom's pay SDK (the vendor's jar can't be had): billing answers unpaid.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class EgamePay {
	private static final String TAG = "EgamePay";

	public static void init(Activity act) {
		Log.d(TAG, "init");
	}

	// the pay screen answers after pay has returned, on the main thread
	public static void pay(Activity act, Map<String, String> params, EgamePayListener listener) {
		Log.d(TAG, "pay " + params);
		new Handler(Looper.getMainLooper()).post(() -> listener.payFailed(params, -1));
	}
}
