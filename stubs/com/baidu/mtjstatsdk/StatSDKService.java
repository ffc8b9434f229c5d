// Stand-in for Baidu Mobile Statistics (analytics service): sends nothing, keeps each call's name
// and values, in order, in calls for a test to read.
package com.baidu.mtjstatsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StatSDKService {
    public static final List<String> calls = new ArrayList<String>();

    private static void keep(String name, Object... values) {
        calls.add(name + Arrays.asList(values));
    }

    public static void setAppChannel(Context context, String channel, boolean saveChannel, String appKey) {
        keep("setAppChannel", channel, saveChannel, appKey);
    }

    public static void setDebugOn(boolean debugOn, String appKey) {
        keep("setDebugOn", debugOn, appKey);
    }

    public static void setAppVersionName(String versionName, String appKey) {
        keep("setAppVersionName", versionName, appKey);
    }

    public static void onResume(Context context, String appKey) {
        keep("onResume", appKey);
    }

    public static void onPause(Context context, String appKey) {
        keep("onPause", appKey);
    }
}
