/*
 * Sends all component logging to android.util.Log under one fixed tag, with a pair of methods per
 * level, one of which takes a Throwable. Each method first asks checkLogLevel, which returns true
 * for every level, so the LV_ constants filter nothing and every message is written.
 */
package com.ixtemex.components.utils;

import android.util.Log;

public class YnComponentsLog {

	private static String TAG="ixtemex.unionsdk";

	/**
	 * Levels ordered from 0 to 4. The methods pass the matching one to checkLogLevel.
	 */
	public static final int LV_NOLOG = 0;
	public static final int LV_DEBUG = 1;
	public static final int LV_INFO = 2;
	public static final int LV_WARN = 3;
	public static final int LV_ERROR = 4;


	private static boolean checkLogLevel(int funLv) {
		return true;
	}

	public static void d(String msg) {
		if (checkLogLevel(LV_DEBUG)) {
			Log.d(TAG, msg);
		}
	}

	public static void d(String msg, Throwable tr) {
		if (checkLogLevel(LV_DEBUG)) {
			Log.d(TAG, msg, tr);
		}
	}

	public static void i(String msg) {
		if (checkLogLevel(LV_INFO)) {
			Log.i(TAG, msg);
		}
	}

	public static void i(String msg, Throwable tr) {
		if (checkLogLevel(LV_INFO)) {
			Log.i(TAG, msg, tr);
		}
	}

	public static void w(String msg) {
		if (checkLogLevel(LV_WARN)) {
			Log.w(TAG, msg);
		}
	}

	public static void w(String msg, Throwable tr) {
		if (checkLogLevel(LV_WARN)) {
			Log.w(TAG, msg, tr);
		}
	}

	public static void e(String msg) {
		if (checkLogLevel(LV_ERROR)) {
			Log.e(TAG, msg);
		}
	}

	public static void e(String msg, Throwable tr) {
		if (checkLogLevel(LV_ERROR)) {
			Log.e(TAG, msg, tr);
		}
	}

	
	/**
	 * Logs the current call stack at error level. The Throwable is created only to capture its
	 * trace and is never thrown.
	 */
	public static void printStackTrace() {
		if (checkLogLevel(LV_ERROR)) {
			Log.e(TAG, Log.getStackTraceString(new Throwable()));
		}
	}
}
