/*
 * Drives TMobileSDK.Pay on a set-up activity for each carrier and pay type and checks what reaches
 * the carrier SDK, the game's native result and the TalkingData charge. The two shadows make
 * Unicom and Telecom billing answer paid, while Baidu's pay centre keeps answering 3011. Answers
 * are posted to the main looper, so pay idles it before reading results. The last tests check the
 * pay index, coin and billing-code tables and the pay-centre status codes directly.
 */
package org.syvirex.platformsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.unicom.dcLoader.Utils;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.syvirex.lib.AppPlayBaseActivity;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TMobileSDKTest.PaidUnipay.class, TMobileSDKTest.PaidEgamePay.class})
public class TMobileSDKTest {
	// the carriers' pay screens answer paid here, by test code alone; Baidu's keeps the stand-in's unpaid answer
	@Implements(Utils.class)
	public static class PaidUnipay {
		/**
		 * Keep the last billing code and cpparam payOnline received, for the assertions.
		 */
		static String sCode;
		static String sCpParam;

		@Implementation
		protected void payOnline(Activity act, String code, String name, String cpparam,
				Utils.UnipayPayResultListener listener) {
			sCode = code;
			sCpParam = cpparam;
			new Handler(Looper.getMainLooper()).post(() -> listener.PayResult(cpparam, 1, 0, "paid"));
		}
	}

	@Implements(EgamePay.class)
	public static class PaidEgamePay {
		static Map<String, String> sParams;

		@Implementation
		protected static void pay(Activity act, Map<String, String> params, EgamePayListener listener) {
			// Keeps the params map so tests can read toolsPrice and cpParams from it.
			sParams = params;
			new Handler(Looper.getMainLooper()).post(() -> listener.paySuccess(params));
		}
	}

	private AppPlayBaseActivity activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(AppPlayBaseActivity.class).setup().get();
		// The shadow's fields are static, so the result is reset to -1; a test still seeing -1
		// knows no result reached the game.
		ShadowTPSDKNatives.sResult = -1;
	}

	// Sets the SIM operator that getMNO reads, pays with cpParam 42, idles so the posted answers
	// run, and returns the charge stored under the order id TMobileSDK then holds.
	private TDGAVirtualCurrency.Charge pay(String simOperator, float price, String iapIndex, int payType) {
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(simOperator);
		activity.mSDK.Pay("金币", price, iapIndex, payType, 42);
		shadowOf(Looper.getMainLooper()).idle();
		return TDGAVirtualCurrency.sCharges.get(TMobileSDK.OrderId);
	}

	private static void assertGameGot(int result, String productId) {
		assertEquals(result, ShadowTPSDKNatives.sResult);
		assertEquals(productId, ShadowTPSDKNatives.sProductId);
		// Every path checked here hands the game "0" as extra.
		assertEquals("0", ShadowTPSDKNatives.sExtra);
	}

	@Test
	public void unicomSmsPayReachesTheGameAndTalkingData() {
		// Unicom SIM with payType 0: billing code "003", and cpParam 42 left-padded with zeros to
		// 24 digits; the paid answer reaches the game as 1 for product "14", worth 10 coins.
		TDGAVirtualCurrency.Charge charge = pay("46001", 2, "14", 0);
		assertEquals("003", PaidUnipay.sCode);
		assertEquals("000000000000000000000042", PaidUnipay.sCpParam);
		assertGameGot(1, "14");
		assertEquals("联通短信支付", charge.paymentType);
		assertEquals("金币", charge.iapId);
		assertEquals(10.0, charge.virtualCurrencyAmount, 0);
		assertTrue(charge.success);
	}

	@Test
	public void telecomSmsPayReachesTheGameAndTalkingData() {
		TDGAVirtualCurrency.Charge charge = pay("46003", 6, "15", 0);
		// Telecom passes price 6 as toolsPrice "6" and cpParam unpadded as "42"; the charge
		// records 6.0 CNY.
		assertEquals("6", PaidEgamePay.sParams.get("toolsPrice"));
		assertEquals("42", PaidEgamePay.sParams.get("cpParams"));
		assertGameGot(1, "15");
		assertEquals("电信短信支付", charge.paymentType);
		assertEquals(6.0, charge.currencyAmount, 0);
		assertEquals("CNY", charge.currencyType);
		assertTrue(charge.success);
	}

	@Test
	public void baiduPayCentreAnswersUnpaid() {
		// payType 1 goes to Baidu's pay centre even on a Unicom SIM; index "16" becomes props id
		// "5", price 2 is written "2.0", and the user data is 42.
		TDGAVirtualCurrency.Charge charge = pay("46001", 2, "16", 1);
		assertTrue(ShadowLog.getLogsForTag("DKPlatform").stream()
				.anyMatch(log -> log.msg.contains("invokePayCenterActivity 5 2.0 金币 42 qpfangshua")));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertGameGot(2, "16");
		assertEquals("sdk_baidu支付", charge.paymentType);
		assertEquals(280.0, charge.virtualCurrencyAmount, 0);
		assertFalse(charge.success);
	}

	@Test
	public void smsPayOnAnotherSimReachesNoCarrier() {
		// A China Mobile SIM with payType 0 reaches no carrier: no result is handed to the game
		// (still -1) and the charge records an empty payment type.
		TDGAVirtualCurrency.Charge charge = pay("46000", 2, "14", 0);
		assertEquals(-1, ShadowTPSDKNatives.sResult);
		assertEquals("", charge.paymentType);
	}

	@Test
	public void payIndexCoinsAndBillingCodesFollowCarrierAndProduct() {
		// The pay index depends on product and carrier number, e.g. "14" gives 3 on carrier 2 and
		// 9 on carrier 3; an unknown index such as "99" gives 0 coins.
		assertEquals(1, TMobileSDK.GetPayIndex("12", 2));
		assertEquals(8, TMobileSDK.GetPayIndex("12", 3));
		assertEquals(3, TMobileSDK.GetPayIndex("14", 2));
		assertEquals(9, TMobileSDK.GetPayIndex("14", 3));
		assertEquals(4, TMobileSDK.GetPayIndex("15", 2));
		assertEquals(11, TMobileSDK.GetPayIndex("16", 3));
		assertEquals(4, TMobileSDK.GetPayIndex("16", 1));
		assertEquals(3, TMobileSDK.GetPayIndex("13", 2));
		assertEquals(2, TMobileSDK.GetPayIndex("13", 0));
		assertEquals(200, TMobileSDK.GetPayMiniCoinNum("12"));
		assertEquals(2000, TMobileSDK.GetPayMiniCoinNum("13"));
		assertEquals(55, TMobileSDK.GetPayMiniCoinNum("15"));
		assertEquals(580, TMobileSDK.GetPayMiniCoinNum("17"));
		assertEquals(0, TMobileSDK.GetPayMiniCoinNum("99"));
		// WoPay pads the billing code to three digits: 9 gives "009", 10 gives "010".
		activity.mSDK.WoPay(9, 1);
		assertEquals("009", PaidUnipay.sCode);
		activity.mSDK.WoPay(10, 1);
		assertEquals("010", PaidUnipay.sCode);
	}

	@Test
	public void payCentreStatusCodesGiveTheirToastAndResult() {
		// Each row: pay-centre status code, expected toast, result handed to the game; the
		// unlisted 3999 gets the unknown-case toast and 2.
		Object[][] answers = {
				{3010, "道具购买成功!", 1}, {3011, "购买失败", 2}, {3012, "玩家取消支付", 0}, {3013, "购买出现异常", 2},
				{3014, "玩家关闭支付中心", 0}, {3015, "用户透传数据不合法", 2}, {3999, "未知情况", 2}};
		// The callback is invoked without Pay, so the product id and order id it reads are set by
		// hand.
		TMobileSDK.mProductId = "17";
		TMobileSDK.OrderId = "order-3010";
		for (Object[] answer : answers) {
			activity.mSDK.RechargeCallback.onResponse("{\"function_status_code\":" + answer[0] + "}");
			assertEquals(answer[1], ShadowToast.getTextOfLatestToast());
			assertGameGot((Integer) answer[2], "17");
		}
		assertTrue(TDGAVirtualCurrency.sCharges.get("order-3010").success);
	}
}
