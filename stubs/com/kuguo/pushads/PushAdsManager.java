package com.kuguo.pushads;

import android.content.Context;

/**
 * Stand-in for the Kuguo push-ad SDK. No push message is received, no ad is fetched and
 * nothing is sent.
 */
public class PushAdsManager {
    private static final PushAdsManager instance = new PushAdsManager();

    public static PushAdsManager getInstance() {
        return instance;
    }

    public void receivePushMessage(Context context) {
    }
}
