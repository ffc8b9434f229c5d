package com.ixtemex.components.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class DeviceUtils {

	/**
	 * The versionName of the app's manifest, or "" when the package manager can't tell it.
	 */
	public static String getAppVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			YnComponentsLog.e(e.getMessage(), e);
			return "";
		}
	}
}
