/*
 * Lets the app handle a draw video ad the same way whichever network loaded it. The app sets the
 * interaction, video and title-click listeners and calls render. It then reads the view, the title
 * and the price back through getters, and ends with release or destroy.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.model.AdInfo;

/**
 * Draw视频广告 One loaded draw (full-screen feed) video of any network, as the app sees it.
 */
public interface UnionDrawVideoAd {

    /**
     * The app's listener for the ad's view.
     */
    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        /**
         * Passes the rendered view with its width and height as floats; the example reads the
         * view's ad_title TextView here.
         */
        void onRenderSuccess(View view, float width, float height);
    }

    /**
     * The app's listener for the ad's video.
     */
    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        void onProgressUpdate(long current, long duration);
    }

    /**
     * The app's listener for the download confirmation a title tap opens.
     */
    interface CustomItemClickListener {
        /**
         * The title tap passes its type, and onDownload or onCancel then reports the user's choice
         * in the confirmation.
         */
        void onTitleClick(int type);

        void onDownload();

        void onCancel();
    }

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    /**
     * Returned as text, unlike getVideoDuration, which returns a double in seconds.
     */
    String getCacheTime();

    String getCpm();

    View getDrawView();

    String getId();

    int getProType();

    String getSource();

    String getTitle();

    /**
     * Seconds.
     */
    double getVideoDuration();

    String getWfSort();

    boolean isValid();

    void setInteractionListener(InteractionListener listener);

    void setVideoListener(VideoListener videoListener);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void render();

    void resume();

    void release();

    void destroy();

    String source();
}
