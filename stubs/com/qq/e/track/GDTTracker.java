// Stand-in for the GDT conversion tracker (analytics service): sends nothing, keeps each call's
// name and values, in order, in calls for a test to read.
package com.qq.e.track;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GDTTracker {
    public static final List<String> calls = new ArrayList<String>();

    private static void keep(String name, Object... values) {
        calls.add(name + Arrays.asList(values));
    }

    public static void init(Context context, String platform) {
        keep("init", platform);
    }

    public static void activateApp(Context context) {
        keep("activateApp");
    }

    public static void logEvent(Context context, String event) {
        keep("logEvent", event);
    }

    public static void logEvent(Context context, String event, int value) {
        keep("logEvent", event, value);
    }

    public static void onSessionStart(Context context) {
        keep("onSessionStart");
    }

    public static void onSessionEnd(Context context) {
        keep("onSessionEnd");
    }
}
