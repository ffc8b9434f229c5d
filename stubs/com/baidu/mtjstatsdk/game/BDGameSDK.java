// Stand-in for Baidu Mobile Statistics' game events (analytics service): sends nothing, keeps each
// call's name and values, in order, in calls for a test to read.
package com.baidu.mtjstatsdk.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BDGameSDK {
    public static final List<String> calls = new ArrayList<String>();

    /**
     * Each entry is the name followed by the values in list form, so setLevel with 5 and key k is
     * kept as setLevel[5, k].
     */
    private static void keep(String name, Object... values) {
        calls.add(name + Arrays.asList(values));
    }

    public static void setOn(Context context, int type, String appKey) {
        keep("setOn", type, appKey);
    }

    public static void initGame(Context context, String appKey) {
        keep("initGame", appKey);
    }

    public static void setAccount(Context context, String accountId, String appKey) {
        keep("setAccount", accountId, appKey);
    }

    public static void setAccountName(Context context, String accountName, String appKey) {
        keep("setAccountName", accountName, appKey);
    }

    public static void setAccountType(Context context, int accountType, String appKey) {
        keep("setAccountType", accountType, appKey);
    }

    public static void setAge(Context context, int age, String appKey) {
        keep("setAge", age, appKey);
    }

    public static void setGender(Context context, int gender, String appKey) {
        keep("setGender", gender, appKey);
    }

    public static void setLevel(Context context, int level, String appKey) {
        keep("setLevel", level, appKey);
    }

    public static void setServer(Context context, String server, String appKey) {
        keep("setServer", server, appKey);
    }

    public static void onRechargeRequest(String orderId, String goodsId, double amount, int currencyType,
            int payType, String appKey) {
        keep("onRechargeRequest", orderId, goodsId, amount, currencyType, payType, appKey);
    }

    public static void onRechargeSuccess(String orderId, String appKey) {
        keep("onRechargeSuccess", orderId, appKey);
    }
}
