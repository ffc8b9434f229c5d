/*
 * Reads a JSON parameter object to decide which analytics components to start, then forwards
 * lifecycle, role and payment events to the static helpers BDMTJGameSDKUtil and GDTTrackSDKUtil.
 * init must run first. Each helper keeps its own static flag and ignores events until its own init
 * has succeeded, so a component not named in "components_names" receives nothing. The event
 * methods call both helpers every time and rely on those flags to filter.
 */
package com.ixtemex.components;

import android.app.Activity;
import android.content.Context;

import com.ixtemex.components.bdmtj.BDMTJGameSDKUtil;
import com.ixtemex.components.gdttrack.GDTTrackSDKUtil;
import com.ixtemex.components.utils.YnComponentsLog;

import org.json.JSONArray;
import org.json.JSONObject;

public class YnComponentsUtil {
	
	private String BdMTJGameSDKType="YN_BDMTJGAMESDK";
	private String GdtTrackSDKType="YN_GDTTRACKSDK";
	
	public void init(Context context,JSONObject paramsJsonObject){
		try {	
			YnComponentsLog.d("ComponentsParamsJsonObject "+paramsJsonObject);
			JSONArray componentsNames=paramsJsonObject.optJSONArray("components_names");
			if(componentsNames != null && componentsNames.length() > 0){
				for(int i=0;i<componentsNames.length();i++){
					// get(i) returns an Object, so only String entries with exactly this text
					// match. A name listed twice calls init twice, and the helper's flag turns the
					// second call into a no-op.
					if(BdMTJGameSDKType.equals(componentsNames.get(i))){
						String channelTag=paramsJsonObject.optString("YN_BDMTJGAMESDK_CHANNELTAG","");
						String appKey=paramsJsonObject.optString("YN_BDMTJGAMESDK_APPKEY","");
						BDMTJGameSDKUtil.initBDMTJGameSDK(context,channelTag,appKey);
					}
					if(GdtTrackSDKType.equals(componentsNames.get(i))){
						GDTTrackSDKUtil.initGDTTrackSDK(context);
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including the one from a null paramsJsonObject, is logged and
			// swallowed. Components started before the failure stay initialized.
			YnComponentsLog.e(e.getMessage(),e);
		}
	}
	
	public void onResume(Activity activity){
		BDMTJGameSDKUtil.onResume(activity);
		GDTTrackSDKUtil.onResume(activity);
	}
	public  void onPause(Activity activity){
		BDMTJGameSDKUtil.onPause(activity);
		GDTTrackSDKUtil.onPause(activity);
	}
	
	public void submitGameRoleInfo(Activity activity,JSONObject gameRoleInfo){
		BDMTJGameSDKUtil.submitUserInfo(activity, gameRoleInfo);
	}
	
	public void onPayRequest(Activity activity,JSONObject orderJsonObject){
		BDMTJGameSDKUtil.onPayRequest(activity, orderJsonObject);
	}
	
	public void onPaySuccess(Activity activity,JSONObject orderJsonObject){
		BDMTJGameSDKUtil.onPaySuccess(activity, orderJsonObject);
		GDTTrackSDKUtil.onPaySuccess(activity, orderJsonObject);
	}
	
	public void onUsersRegister(Activity activity,JSONObject orderJsonObject){
		GDTTrackSDKUtil.onRegister(activity);
	}
	
}
