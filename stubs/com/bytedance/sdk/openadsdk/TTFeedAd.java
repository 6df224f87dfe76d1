/*
 * Stand-in for the tt ad network SDK's feed ad: a self-rendered ad with a video view. Video events
 * are for a test or a run to call on the kept listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTFeedAd extends TTNativeAd {

    public interface VideoAdListener {
        void onVideoLoad(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoAdComplete(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);
    }

    public final View adView;
    public TTImage videoCoverImage;
    public double videoDuration;
    public VideoAdListener videoAdListener;

    public TTFeedAd(Context context) {
        adView = new View(context);
    }

    public View getAdView() {
        return adView;
    }

    public TTImage getVideoCoverImage() {
        return videoCoverImage;
    }

    /**
     * Seconds.
     */
    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoAdListener(VideoAdListener listener) {
        this.videoAdListener = listener;
    }
}
