/*
 * Gives the union SDK one lazily created, shared analytics-components object, with a shortcut for
 * reporting a registration that has no extra data.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;

import com.ixtemex.components.YnComponentsUtil;

/**
 * The union SDK's one handle on the analytics components.
 */
public class ThirdComponentsUtil extends YnComponentsUtil {

	private static ThirdComponentsUtil instance;

	public static ThirdComponentsUtil getInstance() {
		if (instance == null) {
			instance = new ThirdComponentsUtil();
		}
		return instance;
	}

	public void onUsersRegister(Activity activity) {
		onUsersRegister(activity, null);
	}
}
