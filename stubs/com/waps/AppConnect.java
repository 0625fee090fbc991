package com.waps;

import android.content.Context;

/**
 * Stand-in for the Waps ad SDK. No push ad is fetched and nothing is sent.
 */
public class AppConnect {
    private static final AppConnect instance = new AppConnect();

    public static AppConnect getInstance(Context context) {
        return instance;
    }

    public void getPushAd() {
    }
}
