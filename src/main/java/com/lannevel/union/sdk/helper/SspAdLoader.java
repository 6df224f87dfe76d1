/*
 * Shows ssp reward videos and interstitials. Only the reward path guards against a missing ad.
 */
package com.lannevel.union.sdk.helper;

import android.app.Activity;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * ssp 广告展示
 */
public class SspAdLoader {

    /**
     * A missing ad is reported as not shown.
     */
    public static void show(RewardVideoAd ad) {
        if (ad != null) {
            ad.show();
        } else {
            // There is no AdInfo here, so the report carries no ad parameters, only adSource set
            // to ssp.
            AdEventReporter.reportNoShow(null, "ssp");
        }
    }

    public static void showSspInterstitial(ExpressInterstitialAd ad, AdInfo adInfo, Activity activity) {
        // No null check here, so the interstitial must already be loaded.
        ad.show(activity);
    }
}
