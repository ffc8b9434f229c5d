/*
 * Connects the shared adapter base class to YSDK through the YSDKHandler singleton. initSDK passes
 * the activity and this adapter to the handler, sets an init flag and then calls the base
 * afterInitSDK hook. Login, logout and lifecycle callbacks forward to the handler, and most of
 * them are skipped until the flag is set. pay hands the order to YSDKPayHelper on the UI thread,
 * and exit shows a confirm dialog whose quit button ends the process.
 */
package com.ixtemex.unionsdk.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.ixtemex.unionsdk.adapter.ysdk.YSDKHandler;
import com.ixtemex.unionsdk.adapter.ysdk.YSDKPayHelper;
import com.ixtemex.unionsdk.entity.GameRoleInfo;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import org.json.JSONObject;

public class SDKyingyongbaoAdapter extends BaseAdapter {
	/**
	 * Becomes true once initSDK has called initYSDK; login and the lifecycle forwards from
	 * onRestart onward do nothing while it is false.
	 */
	private boolean _isInitYsdkSuccess = false;

	/**
	 * Self reference for the anonymous Runnable in pay; it stays null until initSDK runs, so a pay
	 * before init passes null to the helper.
	 */
	private SDKyingyongbaoAdapter sAdapter;

	@Override
	public void initSDK(Activity activity) {
		sAdapter = this;
		YSDKHandler.getInstance().initYSDK(activity, this);
		_isInitYsdkSuccess = true;
		afterInitSDK();
	}

	@Override
	public void login(Activity activity, String platformName) {
		// Without init the user only sees a toast and a log line, and no login result is reported
		// back through the base class.
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().loginPlatform(activity);
		} else {
			Toast.makeText(activity, "请确认是否已经进行YSDK初始化", Toast.LENGTH_SHORT).show();
			YnLog.e("请确认是否已经进行YSDK初始化");
		}
	}

	@Override
	public void logout(Activity activity) {
		YSDKHandler.getInstance().logout(activity);
		afterLogoutSDK();
	}

	@Override
	public void pay(final Activity activity, final UsOrderInfo orderInfo, GameRoleInfo gameRoleInfo,
			final JSONObject jsPayArgs) {

		// The pay helper is always invoked from the main thread, whatever thread pay was called
		// on.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				YSDKPayHelper.pay4Ysdk(activity, orderInfo, jsPayArgs, sAdapter);
			}
		});

	}

	@Override
	public String getPayTokens() {
		// This adapter supplies no pay tokens, so callers receive an empty string.
		return "";
	}

	@Override
	public void exit(Activity activity) {
		showGameExitDialog(activity);
	}

	@Override
	public boolean isShowExitDialog() {
		return true;
	}

	@Override
	public void onCreate(Activity activity) {
		// Unlike the hooks below, onCreate and onExtend forward to the handler without checking
		// the init flag.
		YSDKHandler.getInstance().onCreate(activity);

	}

	@Override
	public void onExtend(Activity activity) {
		YSDKHandler.getInstance().onCreateAgain(activity);
	}

	@Override
	public void onRestart(Activity activity) {
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().onRestart(activity);
		}
	}

	@Override
	public void onResume(Activity activity) {
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().onResume(activity);
		}
	}

	@Override
	public void onPause(Activity activity) {
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().onPause(activity);
		}
	}

	@Override
	public void onStop(Activity activity) {
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().onStop(activity);
		}
	}

	@Override
	public void onDestroy(Activity activity) {
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().onDestroy(activity);
		}
	}

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().onActivityResult(activity, requestCode, resultCode, data);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		if (_isInitYsdkSuccess == true) {
			YSDKHandler.getInstance().onNewIntent(intent);
		}
	}

	private void showGameExitDialog(final Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("退出");
		builder.setMessage("是否要退出" + YnUtil.getAppName(activity) + "？");
		builder.setCancelable(true);
		// The empty listener still closes the dialog, because AlertDialog buttons dismiss it by
		// default.
		builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		builder.setNeutralButton("退出游戏", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				// The base exit hook must run first, because System.exit(0) ends the process
				// immediately afterwards.
				afterExitSDK();
				System.exit(0);
			}
		});
		builder.show();
	}
}
