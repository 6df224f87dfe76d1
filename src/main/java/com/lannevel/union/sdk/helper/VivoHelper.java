/*
 * Shows vv reward videos and interstitials, guarding each against a missing ad.
 */
package com.lannevel.union.sdk.helper;

import android.app.Activity;

import com.lannevel.union.sdk.report.AdEventReporter;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

/**
 * vv 广告展示 The callers match on the source alone, so a missing ad is reported as not shown.
 */
public class VivoHelper {

    public static void show(UnifiedVivoRewardVideoAd ad, Activity activity) {
        if (ad != null) {
            ad.showAd(activity);
        } else {
            // A missing reward video is sent as ad_no_show with adSource vv and no ad parameters.
            AdEventReporter.reportNoShow(null, "vv");
        }
    }

    public static void showVivoInterstitial(UnifiedVivoInterstitialAd ad, Activity activity) {
        if (ad != null) {
            ad.showVideoAd(activity);
        } else {
            // A missing interstitial is sent as ad_fallback instead, also with adSource vv and no
            // ad parameters.
            AdEventReporter.reportFallback(null, "vv");
        }
    }
}
