/*
 * Connects the union SDK adapter to Tencent YSDK for login, payment and activity lifecycle calls,
 * all through one lazily created shared instance. Login starts either with a platform chooser or
 * with a direct QQ or WeChat request. A matching local login record is reused; otherwise the user
 * is logged out and a fresh login starts. The result ends in letUserLogin or a failure handler,
 * which report to the adapter or the registered UsListener. Payment stores the order, amount and
 * zone, then opens the YSDK recharge screen with the app icon. On success it sends the adapter a
 * notify built from the current login record.
 */
package com.ixtemex.unionsdk.adapter.ysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.ixtemex.unionsdk.adapter.BaseAdapter;
import com.ixtemex.unionsdk.entity.ApiLoginAccount;
import com.ixtemex.unionsdk.entity.UsOrderInfo;
import com.ixtemex.unionsdk.helper.UsLocalSaveHelper;
import com.ixtemex.unionsdk.listener.UsListener;
import com.ixtemex.unionsdk.util.LoadingProgressDialog;
import com.ixtemex.unionsdk.util.ThirdComponentsUtil;
import com.ixtemex.unionsdk.util.YnLog;
import com.ixtemex.unionsdk.util.YnUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

public class YSDKHandler {

    private static YSDKHandler instance;
    /**
     * Shared across all callers: loginPlatform(Activity, String) clears it to mark a pending
     * request. letUserLogin and afterLoginFail(UserLoginRet) act only while it is false and set it
     * back to true, so one request produces at most one reported outcome.
     */
    private static boolean againCallback = true;
    public static final String LOG_TAG = "YsdkHandler";

    protected int platform = ePlatform.None.val();
    /**
     * Order of the recharge in progress, set by ysdkPayment and read when YSDK reports the pay
     * result.
     */
    private UsOrderInfo fsOrderInfo;

    /**
     * Platform chooser opened by loginPlatform(Activity); it is dismissed on login success or
     * failure, and the null checks cover logins started without it.
     */
    private ChooseLoginTypeDialog loginTypeDialog;
    private BaseAdapter adapter = null;
    /**
     * Amount and zone of the last payment; getPayExtMap sends them as "amt" and "zoneid", so they
     * must be set before payNotify builds its map.
     */
    private String saveValue = "";
    private String zoneid = "";

    /**
     * Creates the instance on the first call and returns that same object afterwards, so login
     * state and payment fields are shared by every caller.
     */
    public static YSDKHandler getInstance() {
        if (instance == null) {
            instance = new YSDKHandler();
        }
        return instance;
    }

    public void initYSDK(Activity context, BaseAdapter adapter) {
        this.adapter = adapter;
        YSDKApi.onCreate(context);
        YSDKApi.setUserListener(new YSDKCallback(context));
        YSDKApi.setBuglyListener(new YSDKCallback(context));

        // When the adapter's is_sandbox parameter is "1", a warning dialog is shown on every init.
        if (adapter.getSdkParam("is_sandbox").equals("1")) {
            sandboxDialog(context);
        }
    }

    private void sandboxDialog(Activity context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("注意");
        builder.setMessage("！！！当前是沙箱环境 仅用于内部测试 不能用于上架！！！");
        builder.setCancelable(true);
        builder.setPositiveButton("继续", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setNeutralButton("退出", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Ends the whole process, not just this activity.
                System.exit(0);
            }
        });
        builder.show();
    }


    /** OnCreate */
    public void onCreate(Activity activity) {
        YSDKApi.onCreate(activity);
        YnLog.d("onCreate");
        YnLog.d("LoginPlatform is not Hall");
        // Passes the launch intent to YSDK so a login carried in by another app is processed at
        // startup.
        YSDKApi.handleIntent(activity.getIntent());
    }

    public void onCreateAgain(Activity activity) {
        YSDKApi.handleIntent(activity.getIntent());
        YnLog.d("判断是否重复持有相同的上下文环境");
        // Closes this duplicate activity after handing its intent to YSDK.
        activity.finish();
    }

    // Login
    public void loginPlatform(Activity appActivity) {
        loginTypeDialog = new ChooseLoginTypeDialog(appActivity);
        loginTypeDialog.show();
    }

    public void loginPlatform(Activity appActivity, String platform) {
        // 重新登录，标志
        againCallback = false;
        if(platform.equals("qq")) {
            // 显示用户登录等待框
            isShowDialog4Request(appActivity);
            // If the local record already belongs to the requested platform, it is reported
            // directly without a new login. Otherwise the old session is ended first, so the new
            // login does not mix with it.
            if (getPlatform() == ePlatform.QQ) {
                getLocalUserLoginRet(appActivity);
            } else {
                letUserLogout(appActivity);
                YSDKApi.login(ePlatform.QQ);
            }
        }else if(platform.equals("weixin")){
            isShowDialog4Request(appActivity);
            if (getPlatform() == ePlatform.WX) {
                getLocalUserLoginRet(appActivity);
            } else {
                letUserLogout(appActivity);
                YSDKApi.login(ePlatform.WX);
            }
        }

    }
    private static void isShowDialog4Request(Activity appActivity) {
        // The loading dialog appears only when the saved settings allow it; the success, failure,
        // pay-result and onResume paths all dismiss it.
        if (UsLocalSaveHelper.getInstance().isShowLoadingDialog()) {
            LoadingProgressDialog.getInstance().showProgressDialog(appActivity);
        }
    }

    public void showDiffLogin(final Activity activity) {
        // The name is captured before any switch, so the fallback login below retries on the
        // platform that was active when the dialog opened.
        final String currentPlatform = getPlatformName();
        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("异账号提示");
                builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");
                builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // switchUser(false) keeps the local account. If YSDK refuses, the user is
                        // logged out and logged in again on the captured platform.
                        if (!YSDKApi.switchUser(false)) {
                            letUserLogout(activity);
                            loginPlatform(activity, currentPlatform);
                        }
                    }
                });
                builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // switchUser(true) takes the account carried in by the incoming launch
                        // instead.
                        if (!YSDKApi.switchUser(true)) {
                            letUserLogout(activity);
                            loginPlatform(activity, currentPlatform);
                        }
                    }
                });
                builder.show();
            }
        });

    }

    public void letUserLogin(final Activity activity) {
        // Acts only for a pending request. Setting the flag at once means a second YSDK callback
        // for the same request is dropped.
        if (!againCallback) {
            againCallback = true;
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    UserLoginRet ret = new UserLoginRet();
                    YSDKApi.getLoginRecord(ret); // 这一步拿到票据(ret)
                    YnLog.d(LOG_TAG + "flag: " + ret.flag);
                    YnLog.d(LOG_TAG + "platform: " + ret.platform);

                    // A nonzero ret is treated as failure. The chooser is closed and the session
                    // is ended before the failure is reported.
                    if (ret.ret != 0) {
                        // 登录失败，清除临时变量
                        YnLog.d("UserLogin error!!!");
                        if (loginTypeDialog != null) {
                            loginTypeDialog.dismiss();
                        }
                        letUserLogout(activity);
                        // Hand the flag back, so that afterLoginFail reports this failure.
                        againCallback = false;
                        afterLoginFail(ret);
                        return;
                    }

                    // Only platform values 1 and 2 lead to afterLoginSucc. For any other value
                    // nothing is reported, and the flag stays true.
                    if (ret.platform == 1 || ret.platform == 2) {
                        // qq、wx
                        afterLoginSucc(activity, ret);
                    }
                }
            });
        }
    }

    /**
     * @Method: afterLoginFail
     * @Description: 登录失败
     */
    public void afterLoginFail(final UserLoginRet ret) {
        // Shares the guard with letUserLogin, so a failure is reported once and only for a pending
        // request.
        if (!againCallback) {
            againCallback = true;
            LoadingProgressDialog.getInstance().disProgressDialog();

            UsListener fsListener = UsLocalSaveHelper.getInstance().getUsListener();
            String platformName = UsLocalSaveHelper.getInstance().getLoginPlatform();
            if (fsListener != null) {
                // Reports through the listener saved in UsLocalSaveHelper, passing 2 together with
                // YSDK's flag and message; without a listener the failure is only logged by the
                // dismissal above.
                fsListener.onLoginFailed(
                        platformName,
                        2,
                        ret.flag,
                        ret.msg
                );
            }
        }
    }

    /**
     * Wakeup failures have no againCallback guard, so each call is reported.
     */
    public void afterLoginFail(final WakeupRet ret) {
        LoadingProgressDialog.getInstance().disProgressDialog();

        UsListener fsListener = UsLocalSaveHelper.getInstance().getUsListener();
        String platformName = UsLocalSaveHelper.getInstance().getLoginPlatform();
        if (fsListener != null) {
            fsListener.onLoginFailed(
                    platformName,
                    2,
                    ret.flag,
                    ret.msg
            );
        }
    }

    public void letUserLogout(final Activity activity) {
        // YSDK logout is posted to the UI thread, so it runs after the current call returns, not
        // inline.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                YSDKApi.logout();
            }
        });
    }

    public static ePlatform getPlatform() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);

        // A flag of 0 marks a valid local record; any other flag returns None, so callers treat it
        // as not logged in.
        if (ret.flag == 0) {
            return ePlatform.getEnum(ret.platform);
        }
        return ePlatform.None;
    }

    /** 本地拉起UserLogin */
    public void getLocalUserLoginRet(final Activity activity) {
        UserLoginRet ret = new UserLoginRet();
        // Reports whatever record YSDK holds, without checking its flag, and then marks the
        // request as handled.
        YSDKApi.getLoginRecord(ret); // 拿到本地ret

        YnLog.d("flag: " + ret.flag);
        YnLog.d("platform: " + ret.platform);
        afterLoginSucc(activity, ret);

        againCallback = true;
    }

    public void sendResult(String res, Activity context) {
        // 处理支付结果
        YnLog.d("send: " + res);
    }

    /**
     * Maps the valid local record to the same "qq" or "weixin" strings that loginPlatform accepts.
     * If the record is invalid or belongs to another platform, it returns "".
     */
    private String getPlatformName() {
        String platformName = "";
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);
        if (ret.flag == 0) {
            if (ePlatform.getEnum(ret.platform) == ePlatform.QQ) {
                platformName = "qq";
            } else if (ePlatform.getEnum(ret.platform) == ePlatform.WX) {
                platformName = "weixin";
            }
        }
        return platformName;
    }

    /**
     * With an invalid record the map is empty, so the values getPayExtMap reads from it are null.
     */
    private ApiLoginAccount getUserLoginRet4YSDK() {
        UserLoginRet ret = new UserLoginRet();
        YSDKApi.getLoginRecord(ret);

        if (ret.flag == 0) {
            return getApiLoginAccountInfo(ret);
        }
        return new ApiLoginAccount("", new HashMap<String, String>());
    }

    /**
     * Each getUserLoginRet4YSDK call rereads the login record and runs getApiLoginAccountInfo
     * again. As a side effect, every one of these calls pushes a fresh ext map to the adapter.
     */
    private Map<String, Object> getPayExtMap(UsOrderInfo usOrderInfo) {
        Map<String, Object> kvDetail = new HashMap<String, Object>();
        kvDetail.put("openid", getUserLoginRet4YSDK().accountDetail.get("openid"));
        kvDetail.put("openkey", getUserLoginRet4YSDK().accountDetail.get("openkey"));
        kvDetail.put("pf", getUserLoginRet4YSDK().accountDetail.get("pf"));
        kvDetail.put("pfkey", getUserLoginRet4YSDK().accountDetail.get("pfkey"));
        kvDetail.put("zoneid", zoneid);
        kvDetail.put("orderid", usOrderInfo.getUsBillNo());
        kvDetail.put("is_sandbox", getUserLoginRet4YSDK().accountDetail.get("is_sandbox"));
        kvDetail.put("amt", saveValue);
        kvDetail.put("platform_name", getPlatformName());
        kvDetail.put("pay_token", getUserLoginRet4YSDK().accountDetail.get("pay_token"));

        // 只记录键名，不输出票据
        YnLog.d(kvDetail.keySet().toString());
        return kvDetail;
    }

    /**
     * The loading dialog is dismissed first. The adapter then receives the account, and the
     * chooser is closed afterwards.
     */
    public void afterLoginSucc(final Activity appActivity, UserLoginRet ret) {
        LoadingProgressDialog.getInstance().disProgressDialog();

        String platformName = getPlatformName();

        if (adapter != null) {
            adapter.afterLoginSDK(
                    appActivity,
                    getApiLoginAccountInfo(ret),
                    platformName,
                    null
            );
        }

        if (loginTypeDialog != null) {
            loginTypeDialog.dismiss();
        }

        ThirdComponentsUtil.getInstance().onUsersRegister(appActivity);
    }

    /**
     * The open id is both the account name and "openid". The access token fills "loginToken",
     * "openkey" and "access_token", so the server can read it under any of those keys.
     */
    private ApiLoginAccount getApiLoginAccountInfo(UserLoginRet ret) {
        String accountName = ret.open_id; //QQ,WX
        // Without an adapter, the sandbox flag defaults to "0".
        String isSandbox = "0";
        if (adapter != null) {
            isSandbox = adapter.getSdkParam("is_sandbox");
        }
        Map<String, String> kvDetail = new HashMap<String, String>();
        kvDetail.put("accountID", accountName);
        kvDetail.put("loginToken", ret.getAccessToken());
        kvDetail.put("openid", accountName);
        kvDetail.put("openkey", ret.getAccessToken());
        kvDetail.put("pf", ret.pf);
        kvDetail.put("pfkey", ret.pf_key);
        kvDetail.put("pay_token", ret.getPayToken());
        kvDetail.put("access_token", ret.getAccessToken());
        kvDetail.put("refresh_token", ret.getRefreshToken());
        kvDetail.put("reg_channel", ret.getRegChannel());
        kvDetail.put("platform_name", getPlatformName());
        kvDetail.put("is_sandbox", isSandbox);

        if (adapter != null) {
            // The adapter gets the same map as the account. Later pay exts therefore carry the
            // tokens of the most recent login lookup.
            adapter.setUsPayExts(kvDetail);
        }
        // 只记录键名，不输出票据
        YnLog.d(kvDetail.keySet().toString());

        return new ApiLoginAccount(accountName, kvDetail);
    }

    /**
     * 腾讯米大师支付
     */
    public void ysdkPayment(final Activity activity, final String zoneid, final String pay_gold, UsOrderInfo orderInfo) {
        // These are stored before the recharge starts, because the pay callback reads fsOrderInfo
        // and payNotify reuses the amount and zone.
        this.fsOrderInfo = orderInfo;
        saveValue = pay_gold;
        this.zoneid = zoneid;

        isShowDialog4Request(activity);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity != null) {
                    pay(activity, zoneid, pay_gold, false);
                }
            }
        });
    }

    /**
     * The payment screen is opened with the app icon compressed to PNG bytes. Every result is
     * logged through sendResult, and only payState 0 leads to notifying the server.
     */
    public void pay(final Activity activity, final String zoneId, final String saveValue, boolean isCanChange) {

        // 拉出一个充值界面
        Bitmap bmp = getCurrentAppIcon(activity); // 代表游戏icon的byte数据
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appResData = baos.toByteArray();
        String ysdkExt = "ysdkExt";

        YSDKApi.recharge(zoneId, saveValue, isCanChange, appResData, ysdkExt,
                new PayListener() {
                    @Override
                    public void OnPayNotify(PayRet ret) {
                        boolean isPaySuccess = false;
                        LoadingProgressDialog.getInstance().disProgressDialog();
                        String payResult = "";
                        YnLog.d(LOG_TAG + ret.toString());
                        // When ret is 0, payState picks the message. Otherwise the flag picks it:
                        // 4001 cancel, 4002 bad arguments, 3100 expired login; any other flag
                        // gives a generic message.
                        if (ret.ret == 0) { // 游戏需要用到的返回码switch case start
                            switch (ret.payState) {
                                case 0: {
                                    payResult = "用户支付成功，支付金额" + ret.realSaveNum
                                            + ";使用渠道：" + ret.payChannel
                                            + ";发货状态：" + ret.provideState
                                            + ";业务类型：" + ret.extendInfo
                                            + ";建议查询余额：" + ret.toString();
                                    sendResult(payResult, activity);
                                }
                                break;
                                case 1:
                                    payResult = "用户取消支付：" + ret.toString();
                                    sendResult(payResult, activity);
                                    break;

                                case 2:
                                    payResult = "支付异常" + ret.toString();
                                    sendResult(payResult, activity);
                                    break;

                                case -1:
                                    payResult = "用户支付结果未知，建议查询余额：" + ret.toString();
                                    sendResult(payResult, activity);
                                    break;

                                default:
                                    break;
                            }
                        } else { // 游戏需要用到的返回码switch case start
                            switch (ret.flag) {

                                case 4001:
                                    payResult = "用户取消支付：" + ret.toString();
                                    sendResult(payResult, activity);

                                    break;

                                case 4002:
                                    payResult = "支付失败，参数错误" + ret.toString();
                                    sendResult(payResult, activity);

                                    break;

                                case 3100:
                                    payResult = "登陆态过期，请重新登陆：" + ret.toString();
                                    sendResult(payResult, activity);

                                    String msg = "抱歉！您的登陆态已经过期，请重新登陆：" + ret.toString();
                                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                    // An expired login also shows a toast and logs the user out,
                                    // so the next payment has to start with a new login.
                                    letUserLogout(activity);
                                    break;

                                default:
                                    payResult = "支付异常" + ret.toString();
                                    sendResult(payResult, activity);

                                    break;
                            }
                        }

                        // Success is decided only by payState 0. The order is notified first, then
                        // the adapter is told the payment succeeded; any other state goes to
                        // afterPaySDKFailed along with YSDK's message.
                        if (ret.payState == 0) {
                            if (activity != null && fsOrderInfo != null) {
                                payNotify(activity, fsOrderInfo, zoneId, saveValue);
                            }
                        }

                        if (ret.payState == 0) {
                            isPaySuccess = true;
                        }
                        if (isPaySuccess) {
                            adapter.afterPaySDK();
                        } else {
                            adapter.afterPaySDKFailed(ret.payState, ret.msg);
                        }
                    }
                });
    }

    /**
     * Overwrites the stored zone and amount so getPayExtMap reads the values passed in. This
     * matters for the no-payment path in YSDKPayHelper, which skips ysdkPayment.
     */
    public void payNotify(Activity activity, UsOrderInfo fsOrderInfo, String zoneID, String saveValue) {
        zoneid = zoneID;
        this.saveValue = saveValue;

        adapter.afterPayNotify(activity, fsOrderInfo, YnUtil.getJsonObject4Map(getPayExtMap(fsOrderInfo)));
    }

    private Bitmap getCurrentAppIcon(Activity activity) {
        Bitmap iconBitmap = null;
        PackageManager mPm = activity.getPackageManager();
        String packagename = activity.getPackageName();
        try {
            Drawable iconDrawable = mPm.getApplicationIcon(packagename);
            int width = iconDrawable.getIntrinsicWidth();
            int height = iconDrawable.getIntrinsicHeight();
            // The icon is drawn at its intrinsic size. Transparent icons get ARGB_8888 and opaque
            // ones the smaller RGB_565. createBitmap throws for sizes of 0 or less, and the catch
            // below turns that into the fallback.
            iconBitmap = Bitmap.createBitmap(width, height,
                    iconDrawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(iconBitmap);
            iconDrawable.setBounds(0, 0, width, height);
            iconDrawable.draw(canvas);
        } catch (Exception ex) {
            YnLog.e(ex.getMessage());
        }
        if (iconBitmap == null) {
            iconBitmap = BitmapFactory.decodeResource(activity.getResources(), android.R.drawable.picture_frame);
        }
        return iconBitmap;
    }

    public void onRestart(Activity activity) {
        YSDKApi.onRestart(activity);
        YnLog.d("onRestart");
    }

    public void onResume(Activity activity) {
        // Returning to the activity closes any loading dialog left over from a login or payment
        // screen.
        LoadingProgressDialog.getInstance().disProgressDialog();
        YSDKApi.onResume(activity);
        YnLog.d("onResume");
    }

    public void onPause(Activity activity) {
        YSDKApi.onPause(activity);
        YnLog.d("onPause");
    }

    public void onStop(Activity activity) {
        YSDKApi.onStop(activity);
        YnLog.d("onStop");
    }

    public void onDestroy(Activity activity) {
        YSDKApi.onDestroy(activity);
        YnLog.d("onDestroy");
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        YnLog.d("onActivityResult");
    }

    public void onNewIntent(Intent intent) {
        YnLog.d("onNewIntent");
        YnLog.d("LoginPlatform is not Hall");
        // New intents go to YSDK, so a login carried in while the activity is running is handled
        // the same way as one at startup.
        YSDKApi.handleIntent(intent);
    }

    public void logout(Activity activity) {
        letUserLogout(activity);
    }
}
