package com.ixtemex.unionsdk.helper;

import com.ixtemex.unionsdk.listener.UsListener;

/**
 * Keeps what the game saves for the union SDK: its listener, the login platform name and whether a
 * loading dialog shows while a request waits.
 */
public class UsLocalSaveHelper {

	private static UsLocalSaveHelper instance;

	private UsListener usListener;
	private String loginPlatform = "";
	private boolean showLoadingDialog = false;

	public static UsLocalSaveHelper getInstance() {
		if (instance == null) {
			instance = new UsLocalSaveHelper();
		}
		return instance;
	}

	public UsListener getUsListener() {
		return usListener;
	}

	public void setUsListener(UsListener usListener) {
		this.usListener = usListener;
	}

	public String getLoginPlatform() {
		return loginPlatform;
	}

	public void setLoginPlatform(String loginPlatform) {
		this.loginPlatform = loginPlatform;
	}

	public boolean isShowLoadingDialog() {
		return showLoadingDialog;
	}

	public void setShowLoadingDialog(boolean showLoadingDialog) {
		this.showLoadingDialog = showLoadingDialog;
	}
}
