// Stand-in for TalkingData's game analytics (the vendor's jar and its server can't be had): keeps each
// charge by order id, with what was requested and whether it succeeded, and logs it.
package com.tendcloud.tenddata;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TDGAVirtualCurrency {
	public static final Map<String, Charge> sCharges = new HashMap<>();

	public static class Charge {
		public String iapId;
		public double currencyAmount;
		public String currencyType;
		public double virtualCurrencyAmount;
		public String paymentType;
		public boolean success;
	}

	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
			double virtualCurrencyAmount, String paymentType) {
		Charge charge = sCharges.computeIfAbsent(orderId, id -> new Charge());
		charge.iapId = iapId;
		charge.currencyAmount = currencyAmount;
		charge.currencyType = currencyType;
		charge.virtualCurrencyAmount = virtualCurrencyAmount;
		charge.paymentType = paymentType;
		Log.d("TalkingData", "charge request " + orderId + ": " + iapId + " " + currencyAmount + " " + currencyType
				+ " " + virtualCurrencyAmount + " " + paymentType);
	}

	public static void onChargeSuccess(String orderId) {
		sCharges.computeIfAbsent(orderId, id -> new Charge()).success = true;
		Log.d("TalkingData", "charge success " + orderId);
	}
}
