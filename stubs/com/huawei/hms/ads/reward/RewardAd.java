/*
 * Stand-in for the hw ad network SDK's reward ad: show keeps the activity it was shown in.
 */
package com.huawei.hms.ads.reward;

import android.app.Activity;

public class RewardAd {
    public RewardAdListener rewardAdListener;
    public Activity shownIn;

    public void setRewardAdListener(RewardAdListener listener) {
        this.rewardAdListener = listener;
    }

    public void show(Activity activity) {
        shownIn = activity;
    }
}
