// Stand-in for the game's native library: a Robolectric shadow of TPSDKNatives that records the last
// result handed to the game and logs it.
package org.syvirex.platformsdk;

import android.util.Log;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(TPSDKNatives.class)
public class ShadowTPSDKNatives {
	public static int sResult = -1;
	public static String sProductId;
	public static String sExtra;

	@Implementation
	protected static void OnPayResult(int result, String productId, String extra) {
		Log.d("TPSDKNatives", "OnPayResult " + result + " " + productId + " " + extra);
		sResult = result;
		sProductId = productId;
		sExtra = extra;
	}
}
