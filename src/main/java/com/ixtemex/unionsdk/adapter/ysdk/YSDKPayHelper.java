/*
 * Decides from the server's pay arguments whether a YSDK recharge is needed, then either starts it
 * or skips it and still notifies the order through YSDKHandler.
 */
package com.ixtemex.unionsdk.adapter.ysdk;

import android.app.Activity;
import android.widget.Toast;

import com.ixtemex.unionsdk.adapter.IAdapter;
import com.ixtemex.unionsdk.entity.UsOrderInfo;

import org.json.JSONObject;

public class YSDKPayHelper {

	/**
	 * @Method: pay4Ysdk
	 * @Description: 微信、qq支付
	 */
	public static void pay4Ysdk(Activity context, UsOrderInfo orderInfo,
			JSONObject jsPayArgs, IAdapter adapter) {

		 // A missing need_pay reads as 0 and takes the no-payment path; values other than 0 and 1
		 // do nothing.
		 int nNeedPay = jsPayArgs.optInt("need_pay");
		 double payGold = jsPayArgs.optDouble("amt");
		 String zoneID = jsPayArgs.optString("zoneid");

		if (nNeedPay == 1) {// 判断是否需要支付
			// The amount is truncated, not rounded: an amt of 6.9 is sent as "6".
			pay4YsdkByArgs(context, zoneID,
					String.valueOf((int) payGold), orderInfo);
		} else if(nNeedPay == 0){
			if (adapter != null) {
				adapter.afterPaySDK();
			}
			Toast.makeText(context, "账户中存在余额，无需进行支付", Toast.LENGTH_SHORT).show();

			// Even without a recharge, the order is still notified using the stored login data.
			YSDKHandler.getInstance().payNotify(context, orderInfo, zoneID,
					String.valueOf((int) payGold));
		}
	}

	private static void pay4YsdkByArgs(Activity activity, String zoneid, String pay_gold, UsOrderInfo orderInfo) {
		YSDKHandler.getInstance().ysdkPayment(activity, zoneid, pay_gold, orderInfo);
	}
}
