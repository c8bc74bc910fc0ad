/*
 * Routes in-app purchases for an Android activity to one of three payment backends, and reports
 * every outcome to native code through TPSDKNatives.OnPayResult with 1 for success, 2 for failure
 * and 0 for cancel. Init sets up EgamePay and DKPlatform. Pay then chooses a path from payType,
 * and for carrier billing also from the activity's getMNO value: 2 goes to the Utils payOnline
 * flow, 3 goes to EgamePay, and payType 1 goes to the DKPlatform pay center. Pay stores the
 * product id and a time-based order id in static fields that the asynchronous callbacks read
 * later. It logs each charge request with TDGAVirtualCurrency, and only a success callback marks
 * that charge as completed.
 */
package org.syvirex.platformsdk;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.duoku.platform.single.DKPlatform;
import com.duoku.platform.single.DKPlatformSettings;
import com.duoku.platform.single.callback.IDKSDKCallBack;
import com.duoku.platform.single.item.DKCMGBData;
import com.duoku.platform.single.item.GamePropsInfo;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.unicom.dcLoader.Utils;

import java.util.HashMap;
import java.util.Map;

import org.syvirex.lib.AppPlayBaseActivity;
import org.json.JSONObject;

/**
 * Pay state lives in static fields, so every instance shares one pending product id and one
 * pending order id.
 */
public class TMobileSDK extends TPSDK {
/**
 * Product id from the latest Pay call; success callbacks pass it back to native code.
 */
public static String mProductId = "0";
/**
 * Millisecond timestamp string set by Pay that keys both onChargeRequest and onChargeSuccess. A
 * second Pay before the first callback fires makes that callback report the newer ids.
 */
public static String OrderId = "";
	public TMobileSDK(Activity act) {
		super(act);

	}

	@Override
	public void Init() {
		Log.d("appplay.lib", "TMobileSDKInit");
        // EgamePay is initialised synchronously here, while the DKPlatform init below reports back
        // later through its own listener.
        EgamePay.init(sTheActivtiy);
        initBaiduSDK();

	}

	@Override
	public void OnExist() {

        // The activity is finished whenever the exit callback responds, whatever the response
        // string holds.
        DKPlatform.getInstance().bdgameExit(sTheActivtiy, new IDKSDKCallBack() {

            @Override
            public void onResponse(String paramString) {

                sTheActivtiy.finish();
            }
        });

	}
    private void gameexit(){
        ((AppPlayBaseActivity)sTheActivtiy).MyExit();

    }

    /**
     * Maps a numeric product id and a carrier code to a billing index. Codes 2 and 3 have their
     * own values, and any other code falls to the last return of each case. For example, "15"
     * gives 4 for code 2, 10 for code 3 and 3 otherwise. "12" has no code 2 entry, so it returns
     * 1. Unlisted ids reuse the values of 14, and a non-numeric id makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int GetPayIndex(String productId,int mnoType)
    {
        switch(Integer.parseInt(productId))
        {
            case 12:
                if (mnoType == 3 )
                {
                    return 8;
                }
                return 1;
            case 14:
                if (mnoType == 2 )
                {
                    return 3;
                }
                if (mnoType == 3 )
                {
                    return 9;
                }
                return 2;
            case 15:
                if (mnoType == 2 )
                {
                    return 4;
                }
                if (mnoType == 3 )
                {
                    return 10;
                }
                return 3;
            case 16:
                if (mnoType == 2 )
                {
                    return 5;
                }
                if (mnoType == 3 )
                {
                    return 11;
                }
                return 4;
            default:
                if (mnoType == 2 )
                {
                    return 3;
                }
                if (mnoType == 3 )
                {
                    return 9;
                }
                return 2;
        }
    }

    /**
     * Virtual coin amount sent with the charge request: "13" gives 2000, "16" gives 280, and any
     * unlisted id gives 0. A non-numeric id throws, as in GetPayIndex.
     */
    public static int GetPayMiniCoinNum(String productId)
    {
        switch(Integer.parseInt(productId))
        {
            case 12:
                return 200;

            case 13:
                return 2000;
            case 14:
                return 10;
            case 15:
                return 55;
            case 16:
                return 280;
            case 17:
                return 580;
            default:
                return 0;
        }
    }

	@Override
	public void Pay(String productName, float price, String iapIndex,int payType,int cpParam) {
		// Set before any SDK is called, so that the callbacks can read it.
		mProductId = iapIndex;

		String paymentType = "";
        OrderId = "" + System.currentTimeMillis();

		// Parsed before the branch, so a non-numeric iapIndex throws before any payment starts.
		int num = GetPayMiniCoinNum(iapIndex);
        // payType 0 means carrier billing and 1 means the DKPlatform pay center. Any other value
        // starts no payment but still logs a charge request with an empty payment type, as does
        // carrier billing on a code other than 2 or 3.
        if(payType == 0){
		   int mnoType = ((AppPlayBaseActivity)sTheActivtiy).getMNO();
		   int payIndex = GetPayIndex(iapIndex,mnoType);
		   if (mnoType == 2) // if mno is ChinaUnicom, pay by WoPay
		   {
			   paymentType = "联通短信支付";
			   WoPay(payIndex, cpParam);
		   }
		   else if (mnoType == 3) // if mno is ChinaTelecom, pay by EgamePay
		   {
			   paymentType = "电信短信支付";
			   // EgamePay is priced directly from price and does not use the billing index.
			   EgamePay(price, cpParam);
		   }
        }else if(payType == 1){
                paymentType = "sdk_baidu支付";
                pay(productName,price,iapIndex,cpParam);
        }

        // Runs on every path right after the payment starts and before any result arrives, so it
        // records a request, not a completed charge.
        TDGAVirtualCurrency.onChargeRequest(OrderId,productName,price,"CNY",num, paymentType);

	}

	public void WoPay(int payIndex, int callbackparm) {
		// Turns the index into a three-digit billing code, so 4 becomes "004".
		String mdsIapID = getBillingIndex(payIndex);
		Log.d("appplay.lib", "WO___Pau_index:" + mdsIapID);

		String mdsName = "0";
		// For example, 123 becomes 21 zeros followed by "123". A value already longer than 24
		// characters is kept at its full length, not cut.
		String cpparam = String.valueOf(callbackparm);
		// left-pad the order id with zeros to 24 characters
		String paddedCpparam = String.format("%24s", cpparam).replaceAll("\\s",
                        "0");

        Utils.getInstances().payOnline(sTheActivtiy, mdsIapID, mdsName,paddedCpparam,
                new Utils.UnipayPayResultListener() {
                    public void PayResult(String transcationId, int resultCode, int arg2, String message) {
                         // Only code 1 passes mProductId and marks the charge as successful. Code
                         // 2 reports failure, and code 3 or any other code reports cancel.
                         switch (resultCode)
                        {
                        case 1://支付成功
                            Log.d("appplay.lib", "WO___PaySuccess");
                            TPSDKNatives.OnPayResult(1, mProductId, "0");
                            TDGAVirtualCurrency.onChargeSuccess(OrderId);
                            break;

                        case 2://支付失败
                            Log.d("appplay.lib", "WO___Payfail");
                            TPSDKNatives.OnPayResult(2, "0", "0");
                            break;

                        case 3://支付取消
                            Log.d("appplay.lib", "WO___Paycancel");
                            TPSDKNatives.OnPayResult(0, "0", "0");
                            break;

                        default:
                            Log.d("appplay.lib", "WO___Paydefault");
                            TPSDKNatives.OnPayResult(0, "0", "0");
                            break;
                        }

                    }
                });
	}

	/**
	 * Zero-pads to three digits for values below 100: 4 gives "004" and 11 gives "011".
	 */
	private String getBillingIndex(int num) {
		if (num < 10) // XXX care for iapIndex > 99
		{
			return "00" + num;
		} else {
			return "0" + num;
		}
	}

	public void EgamePay(float price, int callbackparm) {
		HashMap<String, String> payParams = new HashMap<String, String>();
		// The cast truncates the price to whole units, so 5.9 is sent as "5".
		payParams.put("toolsPrice", String.valueOf((int) price));
		payParams.put("cpParams", String.valueOf(callbackparm));

		Log.d("appplay.lib", "EgamePay");

		EgamePay.pay(sTheActivtiy, payParams, new EgamePayListener() {

			@Override
			public void paySuccess(Map<String, String> params) {
				Log.d("appplay.lib", "EgamePay__Success");
				TPSDKNatives.OnPayResult(1, mProductId, "0");
                TDGAVirtualCurrency.onChargeSuccess(OrderId);

			}

			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				// Only the log keeps errorInt; native code receives a plain failure with no
				// product id.
				Log.d("appplay.lib", "EgamePay__Failed:" + errorInt);
				TPSDKNatives.OnPayResult(2, "0", "0");
			}

			@Override
			public void payCancel(Map<String, String> params) {
				Log.d("appplay.lib", "EgamePay__Cancel");
				TPSDKNatives.OnPayResult(0, "0", "0");
			}
		});
	}




    /**
     * Held in a field once initBaiduLogin assigns it.
     */
    private IDKSDKCallBack loginlistener;
    /**
     * Shared listener for every pay center purchase, keyed on function_status_code. 3010 shows a
     * toast, reports 1 and marks the charge as successful. 3014 and 3012 report 0, while 3015,
     * 3011, 3013 and any other code report 2. Unlike the carrier paths, failures and cancels here
     * also pass mProductId. If the result is not JSON or has no status code, the exception is only
     * logged and native code receives no result.
     */
    IDKSDKCallBack  RechargeCallback = new  IDKSDKCallBack(){
        @Override
        public void onResponse(String result) {
       	 Log.d("GamePropsActivity", result);
         try{
         	 JSONObject jsonRes = new JSONObject(result);
         	 int returnCode = jsonRes.getInt("function_status_code");
         	 if(returnCode == 3010)
         	 {
         		 String bd_order_status;
                  String bd_order_pay_channel;
                  String bd_order_id;
                  String bd_order_product_id;
                  String bd_order_price;
                  String bd_order_price_original;
                  if (jsonRes.has("bd_order_id")) {
                                  bd_order_id =
                                          jsonRes.getString("bd_order_id");
                              }
                              if (jsonRes.has("bd_order_status")) {
                                  bd_order_status =
                                          jsonRes.getString("bd_order_status");
                              }
                              if (jsonRes.has("bd_order_product_id")) {
                                  bd_order_product_id =
                                          jsonRes.getString("bd_order_product_id");
                              }
                              if (jsonRes.has("bd_order_pay_channel")) {
                                  bd_order_pay_channel =
                                          jsonRes.getString("bd_order_pay_channel");
                              }
                              if (jsonRes.has("bd_order_price")) {
                                  bd_order_price =
                                          jsonRes.getString("bd_order_price");
                              }
                              if (jsonRes.has("bd_order_price_original")) {
                                  bd_order_price_original =
                                          jsonRes.getString("bd_order_price_original");
                              }
                         Toast.makeText(sTheActivtiy, "道具购买成功!", Toast.LENGTH_LONG).show();
                 		 TPSDKNatives.OnPayResult(1, mProductId, "0");
                  	TDGAVirtualCurrency.onChargeSuccess(OrderId);
         	 }else if(returnCode == 3015){
         		 Toast.makeText(sTheActivtiy, "用户透传数据不合法", Toast.LENGTH_LONG).show();
         		 TPSDKNatives.OnPayResult(2, mProductId, "0");
         	 }else if(returnCode == 3014){
         		 Toast.makeText(sTheActivtiy, "玩家关闭支付中心", Toast.LENGTH_LONG).show();
         		 TPSDKNatives.OnPayResult(0, mProductId, "0");
         	 }else if(returnCode == 3011){
         		 Toast.makeText(sTheActivtiy, "购买失败", Toast.LENGTH_LONG).show();
         		 TPSDKNatives.OnPayResult(2, mProductId, "0");
         	 }else if(returnCode == 3013){
         		 Toast.makeText(sTheActivtiy, "购买出现异常", Toast.LENGTH_LONG).show();
         		 TPSDKNatives.OnPayResult(2, mProductId, "0");
         	 }else if(returnCode == 3012){
         		 Toast.makeText(sTheActivtiy, "玩家取消支付", Toast.LENGTH_LONG).show();
         		 TPSDKNatives.OnPayResult(0, mProductId, "0");
         	 }else{
         		 Toast.makeText(sTheActivtiy, "未知情况", Toast.LENGTH_LONG).show();
         		TPSDKNatives.OnPayResult(2, mProductId, "0");
         	 }

         }catch(Exception e){
      	   Log.d("jdoe demo start ", e.getMessage());
      	   e.printStackTrace();
         }

        }
    };
    private void initBaiduSDK() {

        // Only function_code 5001 leads to initAds; other codes, and responses that fail to parse,
        // only print a stack trace.
        IDKSDKCallBack initcompletelistener = new IDKSDKCallBack() {
            @Override
            public void onResponse(String result) {
                Log.d("GameMainActivity", result);
                try {
                    JSONObject jsonRes = new JSONObject(result);
                    int returnCode = jsonRes.getInt("function_code");
                    if (returnCode == 5001) {

                        initAds();


                     }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };



        new DKCMGBData();

       // Starts the SDK in SDK_PAY mode, and its completion arrives later in initcompletelistener.
       DKPlatform.getInstance().init(sTheActivtiy, true, DKPlatformSettings.SdkMode.SDK_PAY, null, null, null, initcompletelistener);

    }

    private void initBaiduLogin() {

        // A response missing function_code or bd_uid throws inside the listener, and that
        // exception is only printed.
        loginlistener =  new IDKSDKCallBack(){
            @Override
            public void onResponse(String result) {

               try{
                JSONObject jsonRes = new JSONObject(result);
                int returnCode = jsonRes.getInt("function_code");
                String uid = jsonRes.getString("bd_uid");
               }catch(Exception e){
               e.printStackTrace();
               }
            }
        };
        DKPlatform.getInstance().invokeBDInit(sTheActivtiy, loginlistener);

    }

    /**
     * 初始化管理广告SDK
     */

    private void initAds() {
        // Reached only after init reports 5001; the callback ignores the response.
        DKPlatform.getInstance().bdgameInit(sTheActivtiy, new IDKSDKCallBack() {

            @Override
            public void onResponse(String paramString) {

            }
        });
    }

    private void callSupplement() {
        // Only responses with function_code 2010 are parsed. The price must be an integer string,
        // or parseInt throws and the exception is printed.
        IDKSDKCallBack supplementlistener = new IDKSDKCallBack() {
            @Override
            public void onResponse(String result) {
                Log.d("GameMainActivity", result);
                try {
                    JSONObject jsonRes = new JSONObject(result);
                    int returnCode = jsonRes.getInt("function_code");
                    if (returnCode == 2010) {
                        String mOrderId = jsonRes.getString("bd_order_id");
                        String mOutOrderId = jsonRes.getString("bd_order_product_id");
                        String mOrderPrice = jsonRes.getString("bd_order_price");
                         int rmb = Integer.parseInt(mOrderPrice) * 10;

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };

        DKPlatform.getInstance().invokeSupplementDKOrderStatus(sTheActivtiy, supplementlistener);
    }
    private void pay(String productName, float price, String iapIndex, int cpParam) {



        // The product id comes from ProductMapper rather than from iapIndex itself. The price is
        // sent as float text, so 6f becomes "6.0", and cpParam is sent as text.
        GamePropsInfo gbData = new GamePropsInfo(ProductMapper.GetProductID(iapIndex), price + "",
                productName, "" +cpParam);
       gbData.setThirdPay("qpfangshua");
       // Returns before the purchase completes, because the outcome arrives asynchronously in
       // RechargeCallback.
       DKPlatform.getInstance().invokePayCenterActivity(sTheActivtiy, gbData, null, null, null,null,null, RechargeCallback);
    }
    public void bdgamePause() {
        //游戏进入后台挂起
        DKPlatform.getInstance().bdgamePause(sTheActivtiy, new IDKSDKCallBack() {

            @Override
            public void onResponse(String paramString) {
                // The callback only logs, whatever the response holds.
                Log.d("GameMainActivity", "bggamePause success");
            }
        });
    }

}
