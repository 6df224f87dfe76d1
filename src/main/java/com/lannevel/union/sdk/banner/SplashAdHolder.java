/*
 * Wraps one splash ad from one of several ad networks behind the UnionSplashAd interface and shows
 * it in a container the caller supplies. A constructor records the load time and either takes the
 * network's ad object directly or takes only a source name, in which case the ad object arrives
 * later through a setter. The source name picks which branch of render runs. Render connects the
 * network's callbacks to the shared InteractionListener and, for several networks, reports render,
 * show, click, close and download events through AdEventReporter. Validity and cache age are both
 * measured from the load time.
 */
package com.lannevel.union.sdk.banner;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.helper.AdInstaller;
import com.lannevel.union.sdk.helper.GdtAdLoader;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.splash.SplashAD;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;

import java.util.concurrent.atomic.AtomicInteger;

public final class SplashAdHolder implements UnionSplashAd {
    private CSJSplashAd ttSplashAd;
    private SplashAD gdtSplashAd;
    private SplashAd bdSplashAd;
    /**
     * For the vv source, render uses only this view and not vivoSplashAd, so setVivoSplashAdView
     * must be called before render can show a vivo ad.
     */
    private View vivoSplashView;
    private UnifiedVivoSplashAd vivoSplashAd;
    private KsSplashScreenAd ksSplashAd;
    private com.noah.api.SplashAd noahSplashAd;
    private LiquidSplashAd liquidSplashAd;
    private AdInfo adInfo;
    /**
     * Compared without regard to case in render to choose a branch; a value that matches no branch
     * makes render return false.
     */
    private String sourceName;
    /**
     * May be null; the forwarding callbacks in render check it before each call.
     */
    private InteractionListener interactionListener;
    private static AtomicInteger sequence = new AtomicInteger(0);
    private static AtomicInteger attempts = new AtomicInteger(0);
    /**
     * Set to the creation time in every constructor; isValid and getCacheTime measure elapsed
     * milliseconds from it.
     */
    private long loadTime = 0L;

    /**
     * ttSplashAd, ksSplashAd and liquidSplashAd have no setters, so the tt, ks and adx branches of
     * render can succeed only for holders made by these three constructors.
     */
    public SplashAdHolder(CSJSplashAd ttSplashAd, AdInfo adInfo) {
        this.loadTime = System.currentTimeMillis();
        this.sourceName = "tt";
        this.ttSplashAd = ttSplashAd;
        this.adInfo = adInfo;
    }

    public SplashAdHolder(KsSplashScreenAd ksSplashAd, AdInfo adInfo) {
        this.loadTime = System.currentTimeMillis();
        this.sourceName = "ks";
        this.ksSplashAd = ksSplashAd;
        this.adInfo = adInfo;
    }

    public SplashAdHolder(LiquidSplashAd liquidSplashAd, AdInfo adInfo) {
        this.loadTime = System.currentTimeMillis();
        this.sourceName = "adx";
        this.liquidSplashAd = liquidSplashAd;
        this.adInfo = adInfo;
    }

    /**
     * Leaves every ad object and adInfo null, so render shows nothing until the matching ad object
     * is attached, and the getters below return their fallbacks until setAdInfo is called.
     */
    public SplashAdHolder(String sourceName) {
        this.loadTime = System.currentTimeMillis();
        this.adInfo = null;
        this.sourceName = sourceName;
    }

    @Override
    public String source() {
        // Unlike getId, this returns null rather than an empty string when no ad info is attached.
        return adInfo != null ? adInfo.source : null;
    }

    @Override
    public String getId() {
        return adInfo != null ? adInfo.id : "";
    }

    @Override
    public String getWfSort() {
        if (null == adInfo) {
            return "";
        }
        return adInfo.wfSort;
    }

    @Override
    public String getCpm() {
        // Without ad info the price falls back to the string "0".
        if (adInfo != null) {
            return adInfo.cpm;
        } else {
            return String.valueOf(0);
        }
    }

    @Override
    public boolean isValid() {
        // The default lifetime is ten minutes (600000 ms); a positive validMillis replaces it,
        // while zero or a negative value keeps the default. For example, with validMillis 30000, a
        // check 45 seconds after creation gives 45000 < 30000, which is false; with no ad info, a
        // check 9 minutes in gives 540000 < 600000, which is true.
        long timeOut = 1000 * 60 * 10;
        if (this.adInfo != null && this.adInfo.validMillis > 0) {
            timeOut = this.adInfo.validMillis;
        }
        BLogger.d("UAD_LOG", "isValid time= " + timeOut);
        return System.currentTimeMillis() - loadTime < timeOut;
    }

    @Override
    public String getCacheTime() {
        // Gives whole seconds since creation, truncated by integer division: 125400 ms elapsed
        // gives "125".
        return "" + (System.currentTimeMillis() - loadTime) / 1000;
    }

    @Override
    public CSJSplashAd getTTSplashAd() {
        return ttSplashAd;
    }

    @Override
    public UnifiedVivoSplashAd getVivoSplashAd() {
        return vivoSplashAd;
    }

    @Override
    public SplashAD getSplashAD() {
        return gdtSplashAd;
    }

    @Override
    public KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    @Override
    public SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    @Override
    public com.noah.api.SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public View getVivoSplashView() {
        return vivoSplashView;
    }

    @Override
    public void setVivoSplashAd(UnifiedVivoSplashAd vivoSplashAd) {
        this.vivoSplashAd = vivoSplashAd;
    }

    @Override
    public void setVivoSplashAdView(View vivoSplashView) {
        this.vivoSplashView = vivoSplashView;
    }

    @Override
    public void setSplashAd(SplashAD splashAD) {
        this.gdtSplashAd = splashAD;
    }

    @Override
    public void setBdSplashAd(SplashAd ad) {
        this.bdSplashAd = ad;
    }

    @Override
    public void setNoahSplashAd(com.noah.api.SplashAd noahSplashAd) {
        this.noahSplashAd = noahSplashAd;
    }

    @Override
    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    @Override
    public void setInteractionListener(InteractionListener interactionListener) {
        this.interactionListener = interactionListener;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public boolean render(ViewGroup container) {
        // Returns false with no side effects for a null container, and also at the end when no
        // branch has both a matching source name and its ad object.
        if (container == null) {
            return false;
        }

        // The adx branch only forwards the ad's callbacks and reports nothing through
        // AdEventReporter. The listener is captured now, so a listener set after render never
        // reaches these callbacks.
        if ("adx".equalsIgnoreCase(sourceName) && liquidSplashAd != null) {
            final InteractionListener listener = interactionListener;
            if (liquidSplashAd != null) {
                liquidSplashAd.setInteractionListener(new LiquidSplashAd.InteractionListener() {
                    @Override
                    public void onAdClick(View view) {
                        if (listener != null) {
                            listener.onAdClick(view);
                        }
                    }

                    @Override
                    public void onAdShow(View view) {
                        if (listener != null) {
                            listener.onAdShow(view);
                        }
                    }

                    @Override
                    public void onAdSkip() {
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdTimeOver() {
                        if (listener != null) {
                            listener.onAdTimeOver();
                        }
                    }
                });
            }
            // Clearing first leaves the ad as the container's only content; every branch below
            // does the same clear before its add or show call.
            container.removeAllViews();
            container.addView(liquidSplashAd.getView());
            return true;
        }

        // Render is reported before the callbacks are attached and the view is added; show, click
        // and close are reported later from the callbacks. As in the adx branch, the listener is
        // captured at this point.
        if ("tt".equalsIgnoreCase(sourceName) && ttSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            final CSJSplashAd splashAD = ttSplashAd;
            final InteractionListener listener = interactionListener;
            if (splashAD != null) {
                splashAD.setSplashAdListener(new CSJSplashAd.SplashAdListener() {

                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        AdEventReporter.reportShow(adInfo);
                        if (listener != null) {
                            listener.onAdShow(csjSplashAd.getSplashView());
                        }
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        AdEventReporter.reportClick(adInfo);
                        if (listener != null) {
                            listener.onAdClick(csjSplashAd.getSplashView());
                        }
                    }

                    // Every close is passed on as onAdSkip whatever closeType holds, so the
                    // listener cannot tell a skip from the end of the countdown here.
                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        AdEventReporter.reportClose(adInfo);
                        if (listener != null) {
                            listener.onAdSkip();
                        }
                    }
                });

                // Download tracking is attached only to ads whose interaction type is an app
                // download.
                if (splashAD.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    splashAD.setDownloadListener(new TTAppDownloadListener() {
                        // These flags belong to this listener instance, so repeated progress and
                        // finish callbacks report the download start and finish, and start an
                        // install, at most once per render call.
                        private boolean activeReported;
                        private boolean finishedReported;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!activeReported) {
                                Log.d("UAD_LOG", "头条开屏广告下载开始");
                                AdEventReporter.reportDownloadStart(SplashAdHolder.this.adInfo);
                                activeReported = true;
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        }

                        @Override
                        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            Log.d("UAD_LOG", "头条开屏广告下载出错");
                        }

                        @Override
                        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            if (!finishedReported) {
                                Log.d("UAD_LOG", "头条开屏广告下载完成");
                                AdEventReporter.reportDownloadFinish(SplashAdHolder.this.adInfo);
                                // The finish report is sent even when adInfo is null, but
                                // installing needs adInfo for the apk path, so the install is
                                // skipped in that case.
                                if (adInfo != null) {
                                    String downloadUrl = SplashAdHolder.this.adInfo.apkPath;
                                    Log.d("UAD_LOG", "准备安装头条开屏广告 " + downloadUrl);
                                    AdInstaller.install(downloadUrl, adInfo);
                                }
                                finishedReported = true;
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                        }
                    });
                }
            }
            container.removeAllViews();
            container.addView(ttSplashAd.getSplashView());
            return true;
        }

        // The prepared vivo view is added directly; no callbacks are wired here, so vivo show and
        // click events never pass through this holder's listener.
        if ("vv".equalsIgnoreCase(sourceName) && vivoSplashView != null) {
            AdEventReporter.reportRender(adInfo);
            container.removeAllViews();
            container.addView(vivoSplashView);
            return true;
        }

        // Showing is handed to GdtAdLoader along with the cleared container; this branch sets no
        // InteractionListener itself.
        if ("gdt".equalsIgnoreCase(sourceName) && gdtSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            container.removeAllViews();
            GdtAdLoader.showSplash(container, gdtSplashAd);
            return true;
        }

        if ("ssp".equalsIgnoreCase(sourceName) && bdSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            container.removeAllViews();
            bdSplashAd.show(container);
            return true;
        }

        // The ks view is built for the activity that UnionActivityUtils reports as current. Unlike
        // in the adx and tt branches, these callbacks read the interactionListener field on each
        // call, so a listener set after render still receives them.
        if ("ks".equalsIgnoreCase(sourceName) && ksSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            container.removeAllViews();
            // Clicks and shows pass a null view to the listener, and a show error is passed on as
            // a skip.
            View view = ksSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    AdEventReporter.reportClick(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null);
                    }
                }

                @Override
                public void onAdShowError(int code, String extra) {
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onAdShowStart() {
                    AdEventReporter.reportShow(adInfo);
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null);
                    }
                }

                @Override
                public void onAdShowEnd() {
                    if (interactionListener != null) {
                        interactionListener.onAdTimeOver();
                    }
                }

                @Override
                public void onSkippedAd() {
                    // 跳过广告
                    if (interactionListener != null) {
                        interactionListener.onAdSkip();
                    }
                }

                @Override
                public void onDownloadTipsDialogShow() {

                }

                @Override
                public void onDownloadTipsDialogDismiss() {

                }

                @Override
                public void onDownloadTipsDialogCancel() {

                }
            });
            // The splash view fills the container in both directions.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            container.addView(view);
            return true;
        }

        // The outer condition already ensures noahSplashAd is set, so this branch always hands the
        // container to showSplashAd and returns true.
        if ("noah".equalsIgnoreCase(sourceName) && noahSplashAd != null) {
            AdEventReporter.reportRender(adInfo);
            container.removeAllViews();
            com.noah.api.SplashAd splashAd = noahSplashAd;
            if (splashAd != null) {
                BLogger.d("UAD_LOG", "noah show...");
                splashAd.showSplashAd(container);
            }
            return true;
        }


        // Reached when the source name is unknown or its ad object was never attached, for example
        // a holder made with "vv" whose setVivoSplashAdView was never called.
        return false;
    }
}
