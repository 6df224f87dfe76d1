/*
 * Stand-in for the tt ad network SDK's self-rendered ad. It keeps its content in fields a test sets,
 * and the views and listener the app registers; the network's clicks and shows are for a test or a
 * run to call on the kept listener.
 */
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class TTNativeAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String title;
    public String description;
    public String buttonText;
    public TTImage icon;
    public Bitmap adLogo;
    public int interactionType;
    public boolean destroyed;
    public ViewGroup container;
    public List<View> clickViews;
    public List<View> creativeViews;
    public AdInteractionListener interactionListener;
    public TTAppDownloadListener downloadListener;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getButtonText() {
        return buttonText;
    }

    public TTImage getIcon() {
        return icon;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    public int getInteractionType() {
        return interactionType;
    }

    /**
     * No click handling is attached to the given views here, unlike the real SDK, so tapping them
     * reports nothing.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        this.container = container;
        this.clickViews = clickViews;
        this.creativeViews = creativeViews;
        this.interactionListener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    public void destroy() {
        destroyed = true;
    }
}
