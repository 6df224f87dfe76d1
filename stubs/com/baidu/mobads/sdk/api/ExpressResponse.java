/*
 * Stand-in for the ssp ad network SDK's express (network-rendered) feed ad. render() reports render
 * success with its view; exposure, clicks, dislikes, closes and download windows are for a test or a
 * run to call on the kept listeners.
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.View;

public class ExpressResponse {

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String message, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public interface ExpressDislikeListener {
        void onDislikeWindowShow();

        void onDislikeItemClick(String reason);

        void onDislikeWindowClose();
    }

    public interface ExpressCloseListener {
        void onAdClose(ExpressResponse response);
    }

    public interface ExpressAdDownloadWindowListener {
        void adDownloadWindowShow();

        void adDownloadWindowClose();

        void onADFunctionClick();

        void onADPermissionShow();

        void onADPermissionClose();

        void onADPrivacyClick();
    }

    public final View expressAdView;
    public boolean adAvailable = true;
    public ExpressInteractionListener interactionListener;
    public ExpressDislikeListener dislikeListener;
    public ExpressCloseListener closeListener;
    public ExpressAdDownloadWindowListener downloadWindowListener;

    public ExpressResponse(Context context) {
        expressAdView = new View(context);
    }

    public boolean isAdAvailable() {
        return adAvailable;
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void setAdDislikeListener(ExpressDislikeListener listener) {
        this.dislikeListener = listener;
    }

    public void setAdCloseListener(ExpressCloseListener listener) {
        this.closeListener = listener;
    }

    public void setDownloadListener(ExpressAdDownloadWindowListener listener) {
        this.downloadWindowListener = listener;
    }

    /**
     * Success is reported before render returns, always sized 640 by 360; the real SDK reports the
     * size the ad actually rendered at.
     */
    public void render() {
        if (interactionListener != null) {
            interactionListener.onAdRenderSuccess(expressAdView, 640, 360);
        }
    }
}
