/*
 * Stand-in for the ks ad network SDK's draw video ad. It keeps its listener; shows, clicks and
 * video events are for a test or a run to call on it.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsDrawAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public View drawView;
    public AdInteractionListener interactionListener;

    /**
     * The same view on every call once made.
     */
    public View getDrawView(Context context) {
        if (drawView == null && context != null) {
            // A blank View with no ad content, unlike the SDK's draw view, which plays the ad.
            drawView = new View(context);
        }
        return drawView;
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }
}
