package com.airpush.android;

import android.content.Context;

/**
 * Stand-in for the Airpush push-ad SDK. Constructing it starts nothing: no ad is fetched and
 * nothing is sent.
 */
public class Airpush {

    public Airpush(Context context, String appId, String apiKey, boolean testMode,
                   boolean enableSdk, boolean enableIcon) {
    }
}
