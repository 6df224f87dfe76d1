/*
 * Stand-in for the ks ad network SDK's reward video ad. Shown, it plays through: play start, play
 * end, reward, page dismiss. Clicks, skips and errors are for a test or a run to call on the kept
 * listener.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Map;

public class KsRewardVideoAd {

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onVideoSkipToEnd(long played);

        void onRewardVerify();

        void onRewardVerify(Map<String, Object> extra);

        void onRewardStepVerify(int taskType, int currentTaskStatus);

        void onExtraRewardVerify(int extraRewardType);
    }

    public boolean adEnable = true;
    public boolean shown;
    public RewardAdInteractionListener interactionListener;

    public boolean isAdEnable() {
        return adEnable;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity, Object playConfig) {
        shown = true;
        if (interactionListener != null) {
            // All four fire at once inside this call with no video played, whereas the SDK's come
            // as its ad plays.
            interactionListener.onVideoPlayStart();
            interactionListener.onVideoPlayEnd();
            interactionListener.onRewardVerify();
            interactionListener.onPageDismiss();
        }
    }
}
