/*
 * Receives YSDK user and crash-report callbacks and routes them to the YSDKHandler singleton. A
 * login result with flag 0 leads to letUserLogin, and every other flag logs the user out and then
 * calls afterLoginFail. Wakeup results store the platform on the handler before branching on the
 * flag. Relation results become a text summary passed to sendResult. Every handler uses the static
 * mainActivity, so the most recent constructor call decides which activity all instances use.
 */
package com.ixtemex.unionsdk.adapter.ysdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.widget.Toast;

import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.ixtemex.unionsdk.util.YnLog;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * ysdk各种回调事件接口处理,主要对登录等回调
 *
 */
public class YSDKCallback implements UserListener, BuglyListener {
	/** * 日志打印公共标签 */
	public static final String LOG_TAG = "YSDKCallback";

	/** * 在构造方法里传入主 Activity */
	public static Activity mainActivity = null;

	/**
	 * Overwrites the static field shared by every instance, including ones built earlier.
	 */
	public YSDKCallback(Activity activity) {
		mainActivity = activity;
	}

	@Override
	public void OnLoginNotify(UserLoginRet ret) {
		YnLog.d(LOG_TAG + "called");
		YnLog.d(LOG_TAG + "ret.flag" + ret.flag);
		// The listed flags and the default take the same logout-and-fail path; the listed ones
		// also call showTip and log the result.
		switch (ret.flag) {
		case 0:
			YSDKHandler.getInstance().letUserLogin(mainActivity);
			break;
		case 1001:
		case 1002:
		case 1003:
		case 1004:
		case 1005:
		case 2000:
		case 2001:
		case 2002:
		case 2003:
		case 2004:
		case 3100:
			showTip(ret);
			YnLog.d(LOG_TAG + ret.toString());
			// Logout comes before afterLoginFail, so the handler is already logged out when the
			// failure is reported.
			YSDKHandler.getInstance().letUserLogout(mainActivity);
			YSDKHandler.getInstance().afterLoginFail(ret);
			break;
		default:
			YSDKHandler.getInstance().letUserLogout(mainActivity);
			YSDKHandler.getInstance().afterLoginFail(ret);
			break;
		}
	}

	private void showTip(UserLoginRet ret) {
		// Toasts are skipped while no activity has been set, and only flags 2000 and 2001 have a
		// message.
		if (mainActivity != null) {
			if (ret.flag == 2000) {
				Toast.makeText(mainActivity, "亲，设备未安装微信，请安装后重试！", Toast.LENGTH_LONG).show();
			}

			if (ret.flag == 2001) {
				Toast.makeText(mainActivity, "亲，手机微信版本太低，请升级后重试！", Toast.LENGTH_LONG).show();
			}
		}
	}

	@Override
	public void OnWakeupNotify(WakeupRet ret) {
		YnLog.d(LOG_TAG + "called");
		YnLog.d(LOG_TAG + "flag:" + ret.flag);
		YnLog.d(LOG_TAG + "msg:" + ret.msg);
		YnLog.d(LOG_TAG + "platform:" + ret.platform);

		// The platform is stored before the flag check, so failed wakeups update it too.
		YSDKHandler.getInstance().platform = ret.platform;

		// Flag 3302 only logs and makes no handler call; 3303 shows the account-switch prompt, and
		// 3301 and all other flags log the user out and report a failure.
		if (3302 == ret.flag) { // 用户已登录
			YnLog.d(LOG_TAG + "login success" + " flag:" + ret.flag);
		} else if (ret.flag == 3303) { // 唤醒游戏后用户切换了帐号
			YnLog.d(LOG_TAG + "diff account");
			YSDKHandler.getInstance().showDiffLogin(mainActivity);
		} else if (ret.flag == 3301) { // 需要用户重新登录
			YnLog.d(LOG_TAG + "need login");
			YSDKHandler.getInstance().letUserLogout(mainActivity);
			YSDKHandler.getInstance().afterLoginFail(ret);
		} else {
			YnLog.d(LOG_TAG + "logout");
			YSDKHandler.getInstance().letUserLogout(mainActivity);
			YSDKHandler.getInstance().afterLoginFail(ret);
		}
	}

	@Override
	public void OnRelationNotify(UserRelationRet relationRet) {
		String result = "";
		result += "flag:" + relationRet.flag + "\n";
		result += "msg:" + relationRet.msg + "\n";
		result += "platform:" + relationRet.platform + "\n";
		// Only the first person is summarized; a null or empty list adds a fixed notice instead of
		// user details.
		if (relationRet.persons != null && relationRet.persons.size() > 0) {
			PersonInfo info = relationRet.persons.firstElement();
			String nick_name = "nick_name: " + info.nickName + "\n";
			String open_id = "open_id: " + info.openId + "\n";
			String userId = "userId: " + info.userId + "\n";
			String gender = "gender: " + info.gender + "\n";
			String picture_small = "picture_small: " + info.pictureSmall + "\n";
			String picture_middle = "picture_middle: " + info.pictureMiddle + "\n";
			String picture_large = "picture_large: " + info.pictureLarge + "\n";
			String province = "provice: " + info.province + "\n";
			String city = "city: " + info.city + "\n";
			String country = "country: " + info.country + "\n";
			result += "UserInfoResponse json: \n" + nick_name + open_id + userId + gender + picture_small
					+ picture_middle + picture_large + province + city + country;
		} else {
			result += "relationRet.persons is bad";
		}

		YnLog.d(LOG_TAG + "OnRelationNotify" + result);

		// The summary is sent whatever relationRet.flag says, so the receiver must read the flag
		// line itself.
		YSDKHandler.getInstance().sendResult(result, mainActivity);
	}

	@Override
	@SuppressLint("SimpleDateFormat")
	public String OnCrashExtMessageNotify() {
		YnLog.d(LOG_TAG + "OnCrashExtMessageNotify called");

		final String extraMessage = "new Upload extra crashing message for bugly";
		Date nowTime = new Date();
		// "HH" is the 24-hour hour, so 13:05:09 formats as 13:05:09.
		SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// A new formatter is built on each call, and the result is the fixed text, " on ", and the
		// current local time.
		return extraMessage + " on " + time.format(nowTime);
	}

	@Override
	public byte[] OnCrashExtDataNotify() {
		// Returning null attaches no extra binary data to crash reports.
		return null;
	}
}
