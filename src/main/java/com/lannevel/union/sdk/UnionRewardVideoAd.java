/*
 * Lets the app show a reward video the same way whichever network loaded it. The app sets one
 * interaction listener, then calls showRewardVideoAd with an activity. Price, id, sort and cache
 * time are read back through getters returning text.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.model.AdInfo;

/**
 * 激励视频广告 One loaded reward video of any network, as the app sees it.
 */
public interface UnionRewardVideoAd {

    /**
     * The app's listener for one show of the ad.
     */
    interface UnionRewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onVideoComplete();

        /**
         * @param adIndex 2 while bidding, otherwise 1
         */
        void onRewardVerify(boolean rewardVerify, int adIndex, int rewardAmount, String rewardName);

        void onAdClose();

        void onVideoError();

        void onSkippedVideo();
    }

    /**
     * The app's listener for the load of a reward video.
     */
    interface UnionRewardVideoAdListener {
    }

    int getAdIndex();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    /**
     * Gives the app back the listener held for the ad, so a caller can check one is set before
     * showing.
     */
    UnionRewardAdInteractionListener getAdInteractionListener();

    void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener);

    String getCacheTime();

    String getCpm();

    int getProType();

    String getId();

    String getWfSort();

    boolean isApp();

    boolean isClose();

    boolean isValid();

    /**
     * The example calls this only after AdUnionTool.init and after setting the listener.
     */
    void showRewardVideoAd(Activity activity);

    String source();
}
