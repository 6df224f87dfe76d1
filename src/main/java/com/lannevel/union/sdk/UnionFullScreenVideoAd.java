/*
 * Lets the app show a full-screen, interstitial or feed ad the same way whichever network loaded
 * it. The app sets one interaction listener, then calls showFullScreenVideoAd with an activity.
 * The listener can be read back, and the AdInfo can be replaced through setAdInfo.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.model.AdInfo;

/**
 * 全屏视频广告 One loaded full-screen video, interstitial or feed ad of any network, as the app
 * sees it.
 */
public interface UnionFullScreenVideoAd {

    /**
     * The app's listener for one show of the ad.
     */
    interface UnionFullScreenAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        /**
         * Has no ad index, unlike the reward listener's version. RewardChecker gives a play-time
         * test against AdInfo.rewardMillis for deciding a full-screen reward.
         */
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onAdClose();

        void onVideoError();

        void onSkippedVideo();
    }

    /**
     * The app's listener for the load of a full-screen video.
     */
    interface UnionFullScreenVideoAdListener {
    }

    String getCpm();

    String getWfSort();

    String getId();

    void setAdInfo(AdInfo adInfo);

    AdInfo getAdInfo();

    UnionFullScreenAdInteractionListener getAdInteractionListener();

    void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener);

    String getCacheTime();

    String source();

    boolean isApp();

    boolean isClose();

    boolean isValid();

    /**
     * The example sets the listener before calling this, so callbacks raised during the show reach
     * the app.
     */
    void showFullScreenVideoAd(Activity activity);
}
