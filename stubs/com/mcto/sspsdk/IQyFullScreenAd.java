/*
 * Stand-in for the iqy ad network SDK's full-screen video ad. Shown, it plays through: show, video
 * complete, close. Clicks and errors are for a test or a run to call on the kept listener.
 */
package com.mcto.sspsdk;

import android.app.Activity;

public class IQyFullScreenAd {

    public interface AdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onVideoComplete();

        void onError(int code, String message);
    }

    public AdInteractionListener interactionListener;

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showAd(Activity activity) {
        if (interactionListener != null) {
            // Fire at once with nothing shown; the SDK fires them as its ad plays.
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            interactionListener.onAdClose();
        }
    }
}
