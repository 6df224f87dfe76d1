/*
 * Holds the ad wrapper and interaction listener for a Huawei reward ad, and is passed to
 * setRewardAdListener in showRewardVideoAd. It declares no callback bodies of its own.
 */
package com.lannevel.union.sdk.banner;

import com.huawei.hms.ads.reward.RewardAdListener;
import com.lannevel.union.sdk.UnionRewardVideoAd;

final class HwRewardListener implements RewardAdListener {
    final UnionRewardVideoAdImpl rewardVideoAd;
    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    HwRewardListener(UnionRewardVideoAdImpl unionRewardVideoAd, UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
      this.rewardVideoAd = unionRewardVideoAd;
      this.listener = listener;
    }

}
