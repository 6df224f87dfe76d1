/*
 * Stand-in for the vv ad network SDK's reward video ad: showAd only marks it shown.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;

public class UnifiedVivoRewardVideoAd {
    public Activity shownIn;

    public void showAd(Activity activity) {
        shownIn = activity;
    }
}
