/*
 * Stand-in for the ad SDK's queue ad view: the ad service fills no ad here, so no such view is ever handed to the
 * loading screen; hiding and exposure do nothing.
 */
package com.tencent.ehe.ad.gameAd;

import android.content.Context;
import android.widget.FrameLayout;

import java.util.Map;

public class CloudGameAdView extends FrameLayout {
    public CloudGameAdView(Context context) {
        super(context);
    }

    public void onHidden() {
    }

    public void reportExposure(Map<String, String> params) {
    }
}
