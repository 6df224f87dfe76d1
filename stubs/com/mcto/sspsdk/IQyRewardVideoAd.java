/*
 * Stand-in for the iqy ad network SDK's reward video ad. Shown, it plays through: show, video
 * complete, reward, close. Clicks and errors are for a test or a run to call on the kept listener.
 */
package com.mcto.sspsdk;

import android.app.Activity;

import java.util.HashMap;

public class IQyRewardVideoAd {

    public interface IAdInteractionListener {
        void onAdShow();

        void onAdClick();

        void onAdClose();

        void onAdNextShow();

        void onVideoComplete();

        void onVideoError(int errorCode, String errorMsg);

        void onRewardVerify(HashMap<String, Object> reward);
    }

    public boolean valid = true;
    public IAdInteractionListener interactionListener;

    public boolean isValid() {
        return valid;
    }

    public void setRewardVideoAdInteractionListener(IAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        if (interactionListener != null) {
            interactionListener.onAdShow();
            interactionListener.onVideoComplete();
            // Fires with an empty map and no video played, whereas the SDK fires it after its ad
            // plays.
            interactionListener.onRewardVerify(new HashMap<String, Object>());
            interactionListener.onAdClose();
        }
    }
}
