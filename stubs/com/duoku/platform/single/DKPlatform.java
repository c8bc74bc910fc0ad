// Stand-in for Baidu's single-game SDK (the vendor's jar can't be had): each call answers later, on the
// main thread, with the JSON its callers parse; the pay centre answers unpaid (3011).
package com.duoku.platform.single;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.GamePropsInfo;

public class DKPlatform {
	private static final DKPlatform sInstance = new DKPlatform();

	public static DKPlatform getInstance() {
		return sInstance;
	}

	private void answer(String call, IDKSDKCallBack listener, String json) {
		Log.d("DKPlatform", call + " -> " + json);
		new Handler(Looper.getMainLooper()).post(() -> listener.onResponse(json));
	}

	public void init(Activity act, boolean landscape, DKPlatformSettings.SdkMode mode, Object a, Object b, Object c,
			IDKSDKCallBack listener) {
		answer("init " + mode, listener, "{\"function_code\":5001}");
	}

	public void bdgameInit(Activity act, IDKSDKCallBack listener) {
		answer("bdgameInit", listener, "{}");
	}

	// answers as the player confirming the exit dialog
	public void bdgameExit(Activity act, IDKSDKCallBack listener) {
		answer("bdgameExit", listener, "{}");
	}

	public void bdgamePause(Activity act, IDKSDKCallBack listener) {
		answer("bdgamePause", listener, "{}");
	}

	// no job reaches login or the order supplement
	public void invokeBDInit(Activity act, IDKSDKCallBack listener) {
	}

	public void invokeSupplementDKOrderStatus(Activity act, IDKSDKCallBack listener) {
	}

	public void invokePayCenterActivity(Activity act, GamePropsInfo props, Object a, Object b, Object c, Object d,
			Object e, IDKSDKCallBack listener) {
		answer("invokePayCenterActivity " + props, listener, "{\"function_status_code\":3011}");
	}
}
