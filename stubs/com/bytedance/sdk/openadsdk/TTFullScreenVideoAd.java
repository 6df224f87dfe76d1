/*
 * Stand-in for the tt ad network SDK's full-screen video ad. Shown, it plays through: show, video
 * complete, close. Clicks, skips and downloads are for a test or a run to call on the kept listeners.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public int interactionType;
    public FullScreenVideoAdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;

    public int getInteractionType() {
        return interactionType;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /**
     * The activity is ignored and all three callbacks fire before this returns; the real SDK opens
     * the ad in the activity and calls back as it plays.
     */
    public void showFullScreenVideoAd(Activity activity) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onAdClose();
        }
    }
}
