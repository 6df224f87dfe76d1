/*
 * Shows an op reward video; the ad must not be null.
 */
package com.lannevel.union.sdk.helper;

import com.heytap.msp.mobad.api.ad.RewardVideoAd;

/**
 * op 广告展示
 */
public class OpAdLoader {

    public static void show(RewardVideoAd ad) {
        ad.showAd();
    }
}
