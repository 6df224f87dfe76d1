/*
 * Stand-in for the ad exchange SDK's reward video ad. Shown, it plays through: show, video
 * complete, reward, close; with verifyOnShow the reward comes right after the show. Clicks are for a
 * test or a run to call on the kept listener.
 */
package com.lannevel.adx.sdk;

import android.app.Activity;

public class LiquidRewardVideoAd {

    public interface InteractionListener {
        void onAdShow();

        void onAdClick(int clickType);

        void onVideoComplete();

        void onRewardVerify();

        void onAdClose();
    }

    public String id;
    public InteractionListener interactionListener;

    public LiquidRewardVideoAd(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity, boolean verifyOnShow) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
            if (verifyOnShow) {
                interactionListener.onRewardVerify();
            }
            interactionListener.onVideoComplete();
            if (!verifyOnShow) {
                interactionListener.onRewardVerify();
            }
            interactionListener.onAdClose();
        }
    }
}
