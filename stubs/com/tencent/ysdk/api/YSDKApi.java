// Stand-in for Tencent YSDK (sign-in and billing service), no real sign-in or payment. It keeps one
// login record: login makes it and tells the user listener, logout clears it. handleIntent reads a
// wake-up from the intent's extras "platform" and "open_id". recharge answers unpaid unless a test
// has set the next answer; the lifecycle calls do nothing.
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.UUID;

public class YSDKApi {
    private static UserListener userListener;
    private static UserLoginRet record;
    private static WakeupRet wakeup;
    private static int nextLoginFlag = 0;
    private static PayRet nextPayRet;

    public static void setUserListener(UserListener listener) {
        userListener = listener;
    }

    public static void setBuglyListener(BuglyListener listener) {
    }

    /** For a test: the flag that the next login answers with (0 logs in). */
    public static void setNextLoginFlag(int flag) {
        nextLoginFlag = flag;
    }

    /** For a test: the answer of the next recharge. */
    public static void setNextPayRet(PayRet ret) {
        nextPayRet = ret;
    }

    public static void login(ePlatform platform) {
        UserLoginRet ret = new UserLoginRet();
        ret.platform = platform.val();
        ret.flag = nextLoginFlag;
        nextLoginFlag = 0;
        if (ret.flag == 0) {
            record = newRecord(platform.val(), UUID.randomUUID().toString());
            ret = record;
        } else {
            ret.msg = "login failed";
        }
        if (userListener != null) {
            userListener.OnLoginNotify(ret);
        }
    }

    private static UserLoginRet newRecord(int platform, String openId) {
        UserLoginRet ret = new UserLoginRet();
        ret.ret = 0;
        ret.flag = 0;
        ret.platform = platform;
        ret.open_id = openId;
        ret.pf = "desktop_m_" + ePlatform.getEnum(platform).name().toLowerCase();
        ret.pf_key = UUID.randomUUID().toString();
        ret.accessToken = UUID.randomUUID().toString();
        ret.payToken = UUID.randomUUID().toString();
        ret.refreshToken = UUID.randomUUID().toString();
        ret.regChannel = "ysdk";
        return ret;
    }

    public static void logout() {
        record = null;
    }

    /** Copies the record into ret; without one ret keeps a failing flag. */
    public static void getLoginRecord(UserLoginRet ret) {
        if (record == null) {
            return;
        }
        ret.ret = record.ret;
        ret.flag = record.flag;
        ret.msg = record.msg;
        ret.platform = record.platform;
        ret.open_id = record.open_id;
        ret.pf = record.pf;
        ret.pf_key = record.pf_key;
        ret.accessToken = record.accessToken;
        ret.payToken = record.payToken;
        ret.refreshToken = record.refreshToken;
        ret.regChannel = record.regChannel;
    }

    /** 3301 when nobody is logged in, 3302 for the logged-in account, 3303 for another one. */
    public static void handleIntent(Intent intent) {
        if (intent == null || !intent.hasExtra("open_id")) {
            return;
        }
        wakeup = new WakeupRet();
        wakeup.platform = intent.getIntExtra("platform", ePlatform.None.val());
        wakeup.open_id = intent.getStringExtra("open_id");
        if (record == null) {
            wakeup.flag = 3301;
        } else if (record.platform == wakeup.platform && record.open_id.equals(wakeup.open_id)) {
            wakeup.flag = 3302;
        } else {
            wakeup.flag = 3303;
        }
        if (userListener != null) {
            userListener.OnWakeupNotify(wakeup);
        }
    }

    /** true takes the woken account, false keeps the local one; false when that account is not there. */
    public static boolean switchUser(boolean useWakeupAccount) {
        if (!useWakeupAccount) {
            return record != null;
        }
        if (wakeup == null || wakeup.flag != 3303) {
            return false;
        }
        record = newRecord(wakeup.platform, wakeup.open_id);
        wakeup = null;
        return true;
    }

    public static void recharge(String zoneId, String saveValue, boolean isCanChange, byte[] appResData,
            String ysdkExt, PayListener listener) {
        PayRet ret = nextPayRet;
        nextPayRet = null;
        if (ret == null) {
            ret = new PayRet();
            if (record == null) {
                ret.flag = 3100;
                ret.msg = "login expired";
            } else {
                ret.ret = 0;
                ret.flag = 0;
                ret.payState = 1;
                ret.msg = "not paid";
            }
        }
        listener.OnPayNotify(ret);
    }

    public static void onCreate(Activity activity) {
    }

    public static void onRestart(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onStop(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
