// Stand-in for Baidu's single-game SDK (the vendor's jar can't be had): answers come as JSON text.
package com.duoku.platform.single.callback;

public interface IDKSDKCallBack {
	void onResponse(String paramString);
}
