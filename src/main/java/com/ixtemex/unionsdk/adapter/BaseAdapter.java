package com.ixtemex.unionsdk.adapter;

import android.app.Activity;

import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;

import org.json.JSONObject;

import java.util.Map;

/**
 * Holds the sdk params that the game hands in and passes each channel result on to the game's
 * UsListener, the one saved in UsLocalSaveHelper. Nothing is passed on while none is saved.
 */
public abstract class BaseAdapter implements IAdapter {

	private JSONObject sdkParams = new JSONObject();
	/** The login's pay extras, replaced on every login. */
	protected Map<String, String> usPayExts;

	public void setSdkParams(JSONObject sdkParams) {
		this.sdkParams = sdkParams;
	}

	/**
	 * Never null: "" for a missing key.
	 */
	public String getSdkParam(String key) {
		return sdkParams.optString(key, "");
	}

	public void setUsPayExts(Map<String, String> usPayExts) {
		this.usPayExts = usPayExts;
	}

	public void afterInitSDK() {
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		if (listener != null) {
			listener.onInitSuccess();
		}
	}

	/**
	 * loginExts carries a channel's extra login data; this channel has none.
	 */
	public void afterLoginSDK(Activity activity, ApiLoginAccount account, String platformName, JSONObject loginExts) {
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		if (listener != null) {
			listener.onLoginSuccess(platformName, account);
		}
	}

	public void afterLogoutSDK() {
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		if (listener != null) {
			listener.onLogout();
		}
	}

	@Override
	public void afterPaySDK() {
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		if (listener != null) {
			listener.onPaySuccess();
		}
	}

	public void afterPaySDKFailed(int code, String msg) {
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		if (listener != null) {
			listener.onPayFailed(code, msg);
		}
	}

	public void afterPayNotify(Activity activity, UsOrderInfo orderInfo, JSONObject payExts) {
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		if (listener != null) {
			listener.onPayNotify(orderInfo, payExts);
		}
	}

	public void afterExitSDK() {
		UsListener listener = UsLocalSaveHelper.getInstance().getUsListener();
		if (listener != null) {
			listener.onExit();
		}
	}
}
