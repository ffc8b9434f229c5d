/*
 * The contract between a game and one channel: the game calls init, login, logout, pay and exit on
 * it and forwards every activity lifecycle step, while afterPaySDK is the way back in, through
 * which the channel's own helpers report a finished payment.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;
import android.content.Intent;

import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;

import org.json.JSONObject;

/**
 * What a game calls on a channel adapter, and the pay result that the channel's helpers report back.
 */
public interface IAdapter {

	void initSDK(Activity activity);

	void login(Activity activity, String platformName);

	void logout(Activity activity);

	/**
	 * jsPayArgs holds the channel's own pay arguments; the adapter tests build them with need_pay,
	 * amt and zoneid.
	 */
	void pay(Activity activity, UsOrderInfo orderInfo, GameRoleInfo gameRoleInfo, JSONObject jsPayArgs);

	String getPayTokens();

	void exit(Activity activity);

	boolean isShowExitDialog();

	void onCreate(Activity activity);

	void onExtend(Activity activity);

	void onRestart(Activity activity);

	void onResume(Activity activity);

	void onPause(Activity activity);

	void onStop(Activity activity);

	void onDestroy(Activity activity);

	void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

	void onNewIntent(Intent intent);

	void afterPaySDK();
}
