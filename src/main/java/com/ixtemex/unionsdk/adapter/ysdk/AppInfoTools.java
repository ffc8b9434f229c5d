/*
 * Static helpers that check whether another app is installed, launch it, and test which activity
 * is on top of the most recent task. runApp launches a package only after hasInstallApk confirms
 * it is installed, and it logs any exception instead of throwing.
 */
package com.ixtemex.unionsdk.adapter.ysdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.TextUtils;

import com.ixtemex.unionsdk.util.YnLog;

import java.util.List;

public class AppInfoTools {
	/**
	 * 手动运行其它APP程序
	 * 
	 */
	public static void runApp(Activity ctx, String packageName) {
		try {
			if (!TextUtils.isEmpty(packageName) && hasInstallApk(ctx, packageName)) {
				// getLaunchIntentForPackage returns null for a package with no launcher activity;
				// setAction then throws, and the catch below logs it.
				Intent mIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
				mIntent.setAction(Intent.ACTION_MAIN);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(mIntent);
			}
		} catch (Exception e) {
			YnLog.e(e.toString(), e);
		}
	}

	/**
	 * 判断是否安装指定apk
	 * 
	 */
	public static boolean hasInstallApk(Context context, String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		} else {
			boolean installed = false;
			PackageManager mPm = context.getPackageManager();
			try {
				// No flags: a package that was uninstalled but kept its data does not match.
				mPm.getPackageInfo(packageName, 0);
				installed = true;
			} catch (PackageManager.NameNotFoundException e) {
				installed = false;
			} catch (Exception e) {
				// Any failure other than an unknown package name is rethrown as an unchecked
				// Resources.NotFoundException, so callers get no false result in that case.
				throw new Resources.NotFoundException();
			}
			return installed;
		}
	}

	/**
	 * 判断当前program是否顶层是指定activity
	 * 
	 */
	public static boolean isForeground(Context context, String className) {
		if (context == null || TextUtils.isEmpty(className))
			return false;

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the most recent one, whose top activity is then compared with
		// className.
		List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
		if (list != null && list.size() > 0) {
			ComponentName cpn = list.get(0).topActivity;
			// The match is exact on the full class name, so a short name such as "MainActivity"
			// never matches "com.x.MainActivity".
			if (className.equals(cpn.getClassName()))
				return true;
		}

		return false;
	}
}
