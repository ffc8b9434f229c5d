/*
 * Keeps one shared progress dialog: each show first dismisses the earlier one, so at most one
 * dialog from this helper is on screen.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one loading dialog shown while a login or payment request waits.
 */
public class LoadingProgressDialog {

	private static LoadingProgressDialog instance;
	private ProgressDialog progressDialog;

	public static LoadingProgressDialog getInstance() {
		if (instance == null) {
			instance = new LoadingProgressDialog();
		}
		return instance;
	}

	public void showProgressDialog(Activity activity) {
		disProgressDialog();
		progressDialog = new ProgressDialog(activity);
		progressDialog.setMessage("加载中...");
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	/**
	 * Works with no dialog or an already dismissed one, and always drops the reference so the next
	 * show builds a new dialog on that call's activity.
	 */
	public void disProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		progressDialog = null;
	}
}
