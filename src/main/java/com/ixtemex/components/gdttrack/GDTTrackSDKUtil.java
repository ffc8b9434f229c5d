/*
 * Wraps GDTTracker in static methods gated by one isInitSuccess flag. initGDTTrackSDK initializes
 * and activates the tracker once, and the session, registration and payment methods do nothing
 * until then. No method here catches exceptions, so they reach the caller.
 */
package com.ixtemex.components.gdttrack;

import android.app.Activity;
import android.content.Context;

import com.qq.e.track.GDTTracker;
import com.ixtemex.components.utils.YnComponentsLog;

import org.json.JSONObject;

public class GDTTrackSDKUtil {

	private static boolean isInitSuccess=false;
	
	public static void initGDTTrackSDK(Context context ){
		if( isInitSuccess==false ){
			GDTTracker.init(context, "ANDROID");
			GDTTracker.activateApp(context);
			// The flag is set only after both tracker calls return, so an exception leaves it
			// false and a later call tries again.
			isInitSuccess=true;
			YnComponentsLog.d("GDTTrackSDK 初始化成功 ANDROID");
		}
	}

	public static void onRegister(Activity activity) {
		if(isInitSuccess){
			GDTTracker.logEvent(activity,"MOBILEAPP_REGISTER");
			YnComponentsLog.i("GDTTrackSDK onRegister ");
		}
	}

	
	public static void onPaySuccess(Activity activity,JSONObject orderJsonObject) {
		if(isInitSuccess){
			double pay_money=orderJsonObject.optDouble("pay_money",0);
			// The amount is converted to hundredths and rounded, e.g. 6.0 becomes 600. A
			// missing "pay_money" logs 0.
			int cost=(int) Math.round(pay_money*100);
			GDTTracker.logEvent(activity, "MOBILEAPP_COST",cost);
			YnComponentsLog.i("GDTTrackSDK onPaySuccess "+cost);
		}
	}

	public static void onResume(Activity activity) {
		if(isInitSuccess){
		    GDTTracker.onSessionStart(activity);
		    YnComponentsLog.i("GDTTrackSDK onResume ");
		}
	}

	
	public static void onPause(Activity activity) {
		if(isInitSuccess){
			GDTTracker.onSessionEnd(activity);
			YnComponentsLog.i("GDTTrackSDK onPause ");
		}
	}
}
