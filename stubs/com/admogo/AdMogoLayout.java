package com.admogo;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the AdMogo SDK's ad view: an empty view that takes the place GameActivity gives
 * it. No ad is fetched or shown and nothing is sent.
 */
public class AdMogoLayout extends FrameLayout {

    public AdMogoLayout(Activity activity, String mogoID) {
        super(activity);
    }

    public AdMogoLayout(Activity activity, String mogoID, int adType) {
        super(activity);
    }
}
