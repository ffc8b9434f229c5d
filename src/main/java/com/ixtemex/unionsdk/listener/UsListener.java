package com.ixtemex.unionsdk.listener;

import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.UsOrderInfo;

import org.json.JSONObject;

/**
 * Implemented by the game, which saves it in UsLocalSaveHelper to hear the channel's results.
 */
public interface UsListener {

	void onInitSuccess();

	void onLoginSuccess(String platformName, ApiLoginAccount account);

	/**
	 * failType is the kind of failure (2 for a channel login failure); flag and msg are the
	 * channel's own.
	 */
	void onLoginFailed(String platformName, int failType, int flag, String msg);

	void onLogout();

	void onPaySuccess();

	void onPayFailed(int code, String msg);

	/** The order and its pay extras, for the game's server to check the payment. */
	void onPayNotify(UsOrderInfo orderInfo, JSONObject payExts);

	void onExit();
}
