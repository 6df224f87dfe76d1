/*
 * Stand-in for the vv ad network SDK's interstitial ad: showVideoAd only marks it shown.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

public class UnifiedVivoInterstitialAd {
    public Activity shownIn;

    public void showVideoAd(Activity activity) {
        // Shows nothing, unlike the SDK.
        shownIn = activity;
    }
}
