/*
 * Stand-in for the ks ad network SDK's splash ad. getView makes the splash's view and keeps the
 * listener; the splash's show, clicks, skips and end are for a test or a run to call on it.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    public SplashScreenAdInteractionListener interactionListener;

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        this.interactionListener = listener;
        // A blank View, where the SDK's view shows the splash ad itself.
        return new View(context);
    }
}
