/*
 * Wraps BDGameSDK and StatSDKService calls in static methods that share two fields: isInitSuccess,
 * and app_key, which is passed to every SDK call. initBDMTJGameSDK sets both once, and every other
 * method does nothing until it has. Each method catches and logs its own exceptions, so failures
 * never reach the caller.
 */
package com.ixtemex.components.bdmtj;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.baidu.mtjstatsdk.StatSDKService;
import com.baidu.mtjstatsdk.game.BDGameSDK;
import com.ixtemex.components.utils.DeviceUtils;
import com.ixtemex.components.utils.YnComponentsLog;

import org.json.JSONObject;

public class BDMTJGameSDKUtil {

	/**
	 * Set only after every setup call in initBDMTJGameSDK returns. If one of them throws, it stays
	 * false and a later init call runs the whole sequence again.
	 */
	private static boolean isInitSuccess=false;
	private static String app_key="";
	
	public static void initBDMTJGameSDK(Context context ,String channelTag,String appKey){
		try {
			// A null or empty channelTag or appKey skips setup without logging, so the helper
			// stays inactive.
			if(!TextUtils.isEmpty(channelTag) && !TextUtils.isEmpty(appKey) && isInitSuccess==false){
				// Assigned before the SDK calls, so if a later step throws, app_key keeps the new
				// key while isInitSuccess stays false.
				app_key=appKey;
				BDGameSDK.setOn(context, 1, appKey);
				BDGameSDK.initGame(context, appKey);
				StatSDKService.setAppChannel(context, channelTag, true, appKey);
				StatSDKService.setDebugOn(false,appKey);
				StatSDKService.setAppVersionName(DeviceUtils.getAppVersionName(context), appKey);
				isInitSuccess=true;
				YnComponentsLog.d("BDMTJGameSDK 初始化成功 "+appKey);
			}
		} catch (Exception e) {
			YnComponentsLog.e(e.getMessage(), e);
		}

	}

	public static void onResume(Activity activity) {
		if(isInitSuccess){
			try {
				StatSDKService.onResume(activity,app_key);
				YnComponentsLog.i("BDMTJGameSDK onResume ");
			} catch (Exception e) {
				YnComponentsLog.e(e.getMessage(), e);
			}
		}
	}

	public static void onPause(Activity activity) {
		if(isInitSuccess){
			try {
				StatSDKService.onPause(activity,app_key);
				YnComponentsLog.i("BDMTJGameSDK onPause ");
			} catch (Exception e) {
				YnComponentsLog.e(e.getMessage(), e);
			}
		}
	}

	public static void setAccountID(Activity activity, String accountID) {
		if(isInitSuccess){
			try {
				BDGameSDK.setAccount(activity, accountID,app_key);
				YnComponentsLog.i("BDMTJGameSDK setAccount ");
			} catch (Exception e) {
				YnComponentsLog.e(e.getMessage(), e);
			}
		}
	}

	public static void submitUserInfo(Activity activity,JSONObject gameRoleInfo) {
		if(isInitSuccess){
			try {
				String accountID=gameRoleInfo.optString("account_id", "");
				String accountName=gameRoleInfo.optString("account_name", "");
				int roleLevel=gameRoleInfo.optInt("role_level", 0);
				String serverName=gameRoleInfo.optString("server_name", "");
				// Account data is sent only when both account_id and account_name are non-empty.
				// role_level defaults to 0 and server_name to an empty string. Account type 1 and
				// age and gender 0 are fixed values and are not read from gameRoleInfo.
				if(!TextUtils.isEmpty(accountID) && !TextUtils.isEmpty(accountName)){
					BDGameSDK.setAccount(activity, accountID,app_key);
					BDGameSDK.setAccountName(activity, accountName,app_key);
					BDGameSDK.setAccountType(activity, 1, app_key);
					BDGameSDK.setAge(activity, 0,app_key);
					BDGameSDK.setGender(activity, 0,app_key);
					BDGameSDK.setLevel(activity, roleLevel,app_key);
					BDGameSDK.setServer(activity, serverName,app_key);
					YnComponentsLog.d("BDMTJGameSDK submitUserInfo "+accountID+" "+accountName+" "+roleLevel+" "+serverName);
				}
			} catch (Exception e) {
				YnComponentsLog.e(e.getMessage(), e);
			}
		}
	}

	public static  void onPayRequest(Activity activity,JSONObject orderJsonObject) {
		if(isInitSuccess){
			try {
				String orderId=orderJsonObject.optString("order_id", "");
				String goodsID=orderJsonObject.optString("goods_id","");
				// A missing pay_money yields 0. The amount goes to the SDK as a double with no
				// scaling, unlike GDTTrackSDKUtil.onPaySuccess, which multiplies by 100.
				double amount=orderJsonObject.optDouble("pay_money",0);
				
				BDGameSDK.onRechargeRequest(orderId, goodsID, amount,0,0, app_key);
				YnComponentsLog.d("BDMTJGameSDK onPayRequest "+orderId+" "+goodsID+" "+amount);
			} catch (Exception e) {
				YnComponentsLog.e(e.getMessage(), e);
			}
		}
	}
	
	public static void onPaySuccess(Activity activity,JSONObject orderJsonObject) {
		if(isInitSuccess){
			try {
				String orderId=orderJsonObject.optString("order_id", "");
				// Only order_id is reported, so it must match the id given to onPayRequest for the
				// two events to pair. A missing id is sent as an empty string.
				BDGameSDK.onRechargeSuccess(orderId, app_key);
				YnComponentsLog.d("BDMTJGameSDK onPaySuccess "+orderId);
			} catch (Exception e) {
				YnComponentsLog.e(e.getMessage(), e);
			}
		}
	}
}
