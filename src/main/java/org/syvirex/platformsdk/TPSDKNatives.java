/*
 * Java entry into the game's native library for purchase results.
 */
package org.syvirex.platformsdk;

public class TPSDKNatives {
	// result: 1 paid, 2 failed, 0 cancelled; handled by the game's native library
	public static native void OnPayResult(int result, String productId, String extra);
}
