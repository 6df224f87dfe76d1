/*
 * Lets the app handle a splash from any of several networks through one type. Each network's
 * splash object has its own getter, and several also have setters, so one holder can carry
 * whichever network loaded it. The app sets an InteractionListener and calls render with a
 * container.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.model.AdInfo;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

/**
 * 开屏广告 One loaded splash of any network, as the app sees it.
 */
public interface UnionSplashAd {

    /**
     * The app's listener for the splash. The view is null where the network gives none.
     */
    interface InteractionListener {
        void onAdShow(View view);

        void onAdClick(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    String source();

    String getId();

    String getWfSort();

    String getCpm();

    boolean isValid();

    String getCacheTime();

    AdInfo getAdInfo();

    void setAdInfo(AdInfo adInfo);

    /**
     * getTTSplashAd and getKsSplashAd have no setters, so those two objects can only come from the
     * implementation itself, for example through the constructor, as SplashAdHolder is built in
     * the example.
     */
    CSJSplashAd getTTSplashAd();

    UnifiedVivoSplashAd getVivoSplashAd();

    void setVivoSplashAd(UnifiedVivoSplashAd vivoSplashAd);

    View getVivoSplashView();

    void setVivoSplashAdView(View vivoSplashView);

    SplashAD getSplashAD();

    void setSplashAd(SplashAD splashAD);

    KsSplashScreenAd getKsSplashAd();

    SplashAd getBdSplashAd();

    void setBdSplashAd(SplashAd ad);

    /**
     * Written with its full package because SplashAd is already imported from the Baidu package.
     */
    com.noah.api.SplashAd getNoahSplashAd();

    void setNoahSplashAd(com.noah.api.SplashAd noahSplashAd);

    InteractionListener getInteractionListener();

    void setInteractionListener(InteractionListener interactionListener);

    /**
     * Puts the splash in the container.
     *
     * @return false when there is no container or no splash of the holder's network
     */
    boolean render(ViewGroup container);
}
