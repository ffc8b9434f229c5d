/*
 * A test activity acting as the game: onCreate parses sdk_params, saves itself as the union SDK
 * listener, gives the params to the channel adapter and the components, and only then runs
 * initSDK. Later lifecycle steps go to the adapter, and resume and pause also to the components.
 * Each listener callback appends a short text to heard, which tests compare as ordered lists.
 */
package com.ixtemex.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ixtemex.unionsdk.adapter.SDKyingyongbaoAdapter;
import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.ThirdComponentsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part: it listens for the union SDK's results, hands the adapter and the components the
 * sdk params (the intent's extra "sdk_params", a JSON text), inits both and forwards its lifecycle.
 */
public class ExampleGameActivity extends Activity implements UsListener {

	/**
	 * Public so tests can drive the adapter and, from its package, read its usPayExts.
	 */
	public final SDKyingyongbaoAdapter adapter = new SDKyingyongbaoAdapter();
	/** What the game heard, in order. */
	public final List<String> heard = new ArrayList<String>();
	/**
	 * The last account and pay extras heard, which tests compare with the SDK's login record.
	 */
	public ApiLoginAccount account;
	public JSONObject payExts;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JSONObject sdkParams;
		try {
			// Malformed JSON becomes an unchecked exception, so a bad sdk_params stops onCreate.
			sdkParams = new JSONObject(getIntent().getStringExtra("sdk_params"));
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		// Saved before initSDK, because BaseAdapter passes nothing on while no listener is saved
		// and the init result would be lost; params are set first so the adapter and the
		// components can read them at init.
		UsLocalSaveHelper.getInstance().setUsListener(this);
		adapter.setSdkParams(sdkParams);
		adapter.onCreate(this);
		ThirdComponentsUtil.getInstance().init(this, sdkParams);
		adapter.initSDK(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		adapter.onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		adapter.onResume(this);
		ThirdComponentsUtil.getInstance().onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		adapter.onPause(this);
		ThirdComponentsUtil.getInstance().onPause(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		adapter.onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		adapter.onDestroy(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		adapter.onActivityResult(this, requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		adapter.onNewIntent(intent);
	}

	@Override
	public void onInitSuccess() {
		heard.add("init");
	}

	@Override
	public void onLoginSuccess(String platformName, ApiLoginAccount account) {
		this.account = account;
		// The platform name goes in as given, so a login on qq is heard as "login qq".
		heard.add("login " + platformName);
	}

	@Override
	public void onLoginFailed(String platformName, int failType, int flag, String msg) {
		// Parts are joined by single spaces, so an empty platform name leaves two spaces, as in
		// "loginFailed  2 3301 ".
		heard.add("loginFailed " + platformName + " " + failType + " " + flag + " " + msg);
	}

	@Override
	public void onLogout() {
		heard.add("logout");
	}

	@Override
	public void onPaySuccess() {
		heard.add("paid");
	}

	@Override
	public void onPayFailed(int code, String msg) {
		heard.add("payFailed " + code + " " + msg);
	}

	@Override
	public void onPayNotify(UsOrderInfo orderInfo, JSONObject payExts) {
		this.payExts = payExts;
		heard.add("payNotify " + orderInfo.getUsBillNo());
	}

	@Override
	public void onExit() {
		heard.add("exit");
	}
}
