/*
 * Shows a pdd reward video; the ad must not be null.
 */
package com.lannevel.union.sdk.helper;

import com.xunmeng.amiibo.rewardvideo.RewardVideoAD;

/**
 * pdd 广告展示
 */
public class PddAdLoader {

    public static void show(RewardVideoAD ad) {
        ad.show();
    }
}
