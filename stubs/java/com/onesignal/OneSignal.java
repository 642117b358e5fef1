// Stand-in for the OneSignal SDK (4.x) for local runs and tests: stores the log levels, context and app id and logs them; no network, no push.
package com.onesignal;

import android.content.Context;
import android.util.Log;

/** The app calls the shrunk names: E1 = setLogLevel, L0 = initWithContext, B1 = setAppId. */
public class OneSignal {
    private static final String TAG = "OneSignal";

    public enum LOG_LEVEL { NONE, VERBOSE }

    private static LOG_LEVEL logCatLevel = LOG_LEVEL.NONE;
    private static LOG_LEVEL visualLevel = LOG_LEVEL.NONE;
    private static Context appContext;
    private static String appId;

    private OneSignal() {}

    /** setLogLevel(logCatLevel, visualLevel) */
    public static void E1(LOG_LEVEL logCat, LOG_LEVEL visual) {
        logCatLevel = logCat;
        visualLevel = visual;
        log("setLogLevel logCat=" + logCat + " visual=" + visual);
    }

    /** initWithContext(context) */
    public static void L0(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        log("initWithContext " + appContext.getPackageName());
    }

    /** setAppId(appId) */
    public static void B1(String id) {
        appId = id;
        log("setAppId " + id);
    }

    private static void log(String message) {
        if (logCatLevel != LOG_LEVEL.NONE) Log.v(TAG, message);
    }
}
