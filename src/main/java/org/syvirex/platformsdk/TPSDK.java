/*
 * Base for pay SDK wrappers; the constructor stores the activity statically, so the last wrapper
 * built sets it for all.
 */
package org.syvirex.platformsdk;

import android.app.Activity;

public abstract class TPSDK {
	protected static Activity sTheActivtiy;

	public TPSDK(Activity act) {
		sTheActivtiy = act;
	}

	public abstract void Init();

	public abstract void OnExist();

	public abstract void Pay(String productName, float price, String iapIndex, int payType, int cpParam);
}
