/*
 * Small static helpers: the app's display label, and a JSONObject built from a map's entries.
 */
package com.ixtemex.unionsdk.util;

import android.app.Activity;

import org.json.JSONObject;

import java.util.Map;

public class YnUtil {

	/**
	 * The application's label from its manifest.
	 */
	public static String getAppName(Activity activity) {
		// loadLabel gives a CharSequence, hence toString.
		return activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
	}

	public static JSONObject getJsonObject4Map(Map<String, Object> map) {
		return new JSONObject(map);
	}
}
