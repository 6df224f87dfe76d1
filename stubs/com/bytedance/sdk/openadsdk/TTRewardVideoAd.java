/*
 * Stand-in for the tt ad network SDK's reward video ad. Shown, it plays through: show, video
 * complete, reward (verified, then arrived), close. Clicks, skips, errors and downloads are for a
 * test or a run to call on the kept listeners.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Bundle;

public class TTRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public int interactionType;
    public int rewardAmount = 1;
    public String rewardName = "";
    public RewardAdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;

    public int getInteractionType() {
        return interactionType;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * The activity is ignored, and every callback fires before this returns, with errorCode 0 and
     * rewardType 0; the real SDK shows the ad in the activity and calls back as it plays.
     */
    public void showRewardVideoAd(Activity activity) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onRewardVerify(true, rewardAmount, rewardName, 0, "");
            Bundle extra = new Bundle();
            extra.putInt("rewardAmount", rewardAmount);
            extra.putString("rewardName", rewardName);
            interactionListener.onRewardArrived(true, 0, extra);
            interactionListener.onAdClose();
        }
    }
}
