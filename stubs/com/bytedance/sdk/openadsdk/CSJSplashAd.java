/*
 * Stand-in for the tt ad network SDK's splash ad. It keeps its listeners; the show, click and close
 * of the splash are for a test or a run to call on the kept listener.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class CSJSplashAd {

    public interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }

    public final View splashView;
    public int interactionType;
    public SplashAdListener splashAdListener;
    public TTAppDownloadListener downloadListener;

    public CSJSplashAd(Context context) {
        splashView = new View(context);
    }

    /**
     * A blank View with nothing drawn in it, where the real SDK returns the rendered splash.
     */
    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public void setSplashAdListener(SplashAdListener listener) {
        this.splashAdListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }
}
