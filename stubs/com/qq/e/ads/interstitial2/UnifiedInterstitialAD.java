/*
 * Stand-in for the gdt ad network SDK's interstitial ad: show() only marks it shown.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;

public class UnifiedInterstitialAD {
    public Activity shownIn;

    public void show(Activity activity) {
        shownIn = activity;
    }
}
