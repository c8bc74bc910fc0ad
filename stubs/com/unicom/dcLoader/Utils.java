// Stand-in for China Unicom's pay SDK (the vendor's jar can't be had): billing answers unpaid.
package com.unicom.dcLoader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class Utils {
	private static final Utils sInstance = new Utils();

	public static Utils getInstances() {
		return sInstance;
	}

	// the pay screen answers after payOnline has returned, on the main thread: 2 failed
	public void payOnline(Activity act, String code, String name, String cpparam, UnipayPayResultListener listener) {
		Log.d("Unipay", "payOnline " + code + " " + cpparam);
		new Handler(Looper.getMainLooper()).post(() -> listener.PayResult(cpparam, 2, 0, "unpaid"));
	}

	// resultCode: 1 paid, 2 failed, 3 cancelled
	public interface UnipayPayResultListener {
		void PayResult(String transcationId, int resultCode, int arg2, String message);
	}
}
