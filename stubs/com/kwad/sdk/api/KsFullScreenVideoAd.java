/*
 * Stand-in for the ks ad network SDK's full-screen video ad. Shown, it plays through: play start,
 * play end, page dismiss. Clicks, skips and errors are for a test or a run to call on the kept
 * listener.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public class KsFullScreenVideoAd {

    public interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }

    public boolean adEnable = true;
    public boolean shown;
    public FullScreenVideoAdInteractionListener interactionListener;

    public boolean isAdEnable() {
        return adEnable;
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showFullScreenVideoAd(Activity activity, Object playConfig) {
        shown = true;
        if (interactionListener != null) {
            // All three fire at once inside this call, while the SDK's come as its video actually
            // plays.
            interactionListener.onVideoPlayStart();
            interactionListener.onVideoPlayEnd();
            interactionListener.onPageDismiss();
        }
    }
}
