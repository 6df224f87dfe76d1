/*
 * Stand-in for the ad exchange SDK's splash ad: a plain view and the listener it keeps; the
 * splash's show, clicks, skips and end are for a test or a run to call on it.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;

public class LiquidSplashAd {

    public interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    public final View view;
    public InteractionListener interactionListener;

    public LiquidSplashAd(Context context) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }
}
