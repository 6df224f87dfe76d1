/*
 * Thin pass-throughs that show a gdt reward video, interstitial or splash. None checks for null,
 * so each needs a loaded ad.
 */
package com.lannevel.union.sdk.helper;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.splash.SplashAD;

/**
 * gdt 广告展示
 */
public class GdtAdLoader {

    public static void show(RewardVideoAD ad) {
        ad.showAD();
    }

    public static void showInterstitial(UnifiedInterstitialAD ad, Activity activity) {
        ad.show(activity);
    }

    public static void showSplash(ViewGroup container, SplashAD ad) {
        ad.showAd(container);
    }
}
