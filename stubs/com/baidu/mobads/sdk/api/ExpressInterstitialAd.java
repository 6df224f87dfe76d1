/*
 * Stand-in for the ssp ad network SDK's interstitial ad: show() only marks it shown.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

public class ExpressInterstitialAd {
    public Activity shownIn;

    public void show(Activity activity) {
        shownIn = activity;
    }
}
