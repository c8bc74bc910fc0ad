// Stand-in for Baidu's single-game SDK (the vendor's jar can't be had): the product sold in the pay centre.
package com.duoku.platform.single.item;

public class GamePropsInfo {
	private final String mPropsId;
	private final String mPrice;
	private final String mTitle;
	private final String mUserData;
	private String mThirdPay;

	public GamePropsInfo(String propsId, String price, String title, String userData) {
		mPropsId = propsId;
		mPrice = price;
		mTitle = title;
		mUserData = userData;
	}

	public void setThirdPay(String thirdPay) {
		mThirdPay = thirdPay;
	}

	@Override
	public String toString() {
		return mPropsId + " " + mPrice + " " + mTitle + " " + mUserData + " " + mThirdPay;
	}
}
