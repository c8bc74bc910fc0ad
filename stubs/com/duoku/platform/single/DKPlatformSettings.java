// Stand-in for Baidu's single-game SDK (the vendor's jar can't be had): the modes it starts in.
package com.duoku.platform.single;

public class DKPlatformSettings {
	public enum SdkMode {
		SDK_PAY
	}
}
