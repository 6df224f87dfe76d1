/*
 * Decides from its play time whether a closed full-screen video earns its reward.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.union.sdk.model.AdInfo;

/**
 * 全屏视频奖励判定
 */
public class RewardChecker {

    /**
     * A full-screen video closed after playMillis earns the reward once the play time reaches the
     * ad's rewardMillis. Without adInfo there is no reward.
     */
    public static boolean check(AdInfo adInfo, long playMillis) {
        // The test is inclusive. With rewardMillis 30000, 29999 gives false and 30000 gives true;
        // with rewardMillis 0, any play time of 0 or more gives true.
        return adInfo != null && playMillis >= adInfo.rewardMillis;
    }
}
