/*
 * Stand-in for the gdt ad network SDK's self-rendered ad. It keeps its content in fields a test sets,
 * and the views and listeners the app binds; exposure, clicks, status changes and video events are
 * for a test or a run to call on the kept listeners.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

public class NativeUnifiedADData {

    public static class AppMiitInfo {
        public String appName;

        public String getAppName() {
            return appName;
        }
    }

    public String title;
    public String iconUrl;
    public boolean appAd;
    public int adPatternType;
    public int appStatus;
    public int progress;
    public AppMiitInfo appMiitInfo;
    public boolean destroyed;
    public int resumes;
    public ViewGroup container;
    public List<View> clickViews;
    public List<View> customClickViews;
    public ViewGroup mediaView;
    public VideoOption videoOption;
    public NativeADMediaListener mediaListener;
    public NativeADEventListener eventListener;

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isAppAd() {
        return appAd;
    }

    public int getAdPatternType() {
        return adPatternType;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    public AppMiitInfo getAppMiitInfo() {
        return appMiitInfo;
    }

    public void bindAdToView(Context context, ViewGroup container, FrameLayout.LayoutParams adLogoParams,
                             List<View> clickViews, List<View> customClickViews) {
        // Only keeps the views; the SDK also wires clicks on them and places its logo by
        // adLogoParams, so here no tap reaches eventListener.
        this.container = container;
        this.clickViews = clickViews;
        this.customClickViews = customClickViews;
    }

    public void bindMediaView(ViewGroup mediaView, VideoOption option, NativeADMediaListener listener) {
        // Only keeps these; the SDK plays the video in mediaView.
        this.mediaView = mediaView;
        this.videoOption = option;
        this.mediaListener = listener;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        this.eventListener = listener;
    }

    public void resume() {
        resumes++;
    }

    public void destroy() {
        destroyed = true;
    }
}
