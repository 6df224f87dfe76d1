/*
 * Stand-in for the ad exchange SDK's draw video ad. render() reports render success with its view
 * and startVideo() starts its playback; shows and clicks are for a test or a run to call on the
 * kept listener.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;

public class LiquidDrawVideoAd {

    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public final View view;
    public String id;
    public String title;
    public double duration;
    public boolean playing;
    public boolean destroyed;
    public InteractionListener interactionListener;

    public LiquidDrawVideoAd(Context context, String id) {
        this.view = new View(context);
        this.id = id;
    }

    public View getView() {
        return view;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public double getDuration() {
        return duration;
    }

    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    public void render() {
        if (interactionListener != null) {
            interactionListener.onRenderSuccess(view, 1080, 1920);
        }
    }

    public void startVideo() {
        playing = true;
    }

    public void destroy() {
        playing = false;
        destroyed = true;
    }
}
