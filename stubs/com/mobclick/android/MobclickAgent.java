package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics SDK of this package. No error report, update check or
 * session is sent anywhere.
 */
public class MobclickAgent {

    public static void onError(Context context) {
    }

    public static void update(Context context) {
    }

    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
