/*
 * Holds one loaded ad from one of several sources behind the UnionFullScreenVideoAd interface;
 * adSource selects which per-source ad field is used. showFullScreenVideoAd posts to the main
 * thread, then takes the first branch whose tag matches and whose ad field is set. Full-screen and
 * interstitial ads get a per-source listener and are shown directly, feed ads go through
 * FeedDialogUtils.showFeedDialog, and anything else is reported as a fallback. The listener
 * classes in this package read adInfo, showTime, mainHandler and dislikeCount from here. isValid
 * combines an age limit with each express ad's own availability check.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.helper.GdtAdLoader;
import com.lannevel.union.sdk.helper.SspAdLoader;
import com.lannevel.union.sdk.helper.VivoHelper;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import java.util.HashMap;

/**
 * 全屏视频广告包装类
 */
public final class UnionFullScreenVideoAdWrapper implements UnionFullScreenVideoAd {

    /**
     * Static, so every wrapper shares it. The two tt constructors reset it to 0, and
     * TtFullScreenListener counts bar clicks in it.
     */
    public static int finishCount = 0;

    /**
     * Set at construction; getCacheTime and isValid measure the ad's age from it.
     */
    private long createTime = 0;
    /**
     * Written by the listeners' show callbacks and stays 0 until a show arrives.
     */
    public long showTime = 0;
    /**
     * Matched case-insensitively in showFullScreenVideoAd. The typed constructors set "tt", "ssp"
     * or "ks"; other tags come through the generic constructor.
     */
    public String adSource;

    public TTFullScreenVideoAd ttFullScreenAd;
    public TTNativeExpressAd ttExpressAd;

    public ExpressInterstitialAd sspInterstitialAd;
    public ExpressResponse sspExpressResponse;
    public UnifiedInterstitialAD gdtInterstitialAd;
    public NativeExpressADView gdtExpressAdView;
    public KsFullScreenVideoAd ksFullScreenAd;
    public KsFeedAd ksFeedAd;

    public IQyFullScreenAd iqyFullScreenAd;
    public UnifiedVivoInterstitialAd vivoInterstitialAd;
    public WindNewInterstitialAd sigmobAd;

    public FeedDialogUtils.AdRenderListener renderListener;

    /**
     * Package-private so the listeners can read it. It may be null, and the getters below map that
     * to defaults.
     */
    AdInfo adInfo;

    public UnionFullScreenAdInteractionListener interactionListener;
    /**
     * Bound to the main looper, so anything posted runs on the UI thread whatever thread posts it.
     */
    Handler mainHandler = new Handler(Looper.getMainLooper());

    public boolean shown;
    /**
     * Incremented by TtDislikeCallback; the feed dialog closes at 2.
     */
    int dislikeCount = 0;

    /**
     * Generic constructor for sources whose ad is assigned to a public field afterwards. A null
     * adInfo leaves the field null, and unlike the tt constructors it leaves finishCount
     * untouched.
     */
    public UnionFullScreenVideoAdWrapper(AdInfo adInfo, String adSource) {
        createTime = System.currentTimeMillis();
        this.adSource = adSource;
        if (adInfo != null) {
            this.adInfo = adInfo;
        }
    }

    /**
     * Resets the shared finishCount so bar-click counting starts over for this ad.
     */
    public UnionFullScreenVideoAdWrapper(TTFullScreenVideoAd ttVideoAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "tt";
        this.ttFullScreenAd = ttVideoAd;
        this.adInfo = adInfo;
        finishCount = 0;
    }

    public UnionFullScreenVideoAdWrapper(TTNativeExpressAd ttExpressAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "tt";
        this.ttExpressAd = ttExpressAd;
        this.adInfo = adInfo;
        finishCount = 0;
    }

    /**
     * Along with the gdt express view, this response also takes part in isValid through its
     * isAdAvailable().
     */
    public UnionFullScreenVideoAdWrapper(ExpressResponse baiduExpressResponse, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "ssp";
        this.sspExpressResponse = baiduExpressResponse;
        this.adInfo = adInfo;
    }

    public UnionFullScreenVideoAdWrapper(KsFullScreenVideoAd ksFullScreenAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "ks";
        this.ksFullScreenAd = ksFullScreenAd;
        this.adInfo = adInfo;
    }

    public UnionFullScreenVideoAdWrapper(KsFeedAd ksFeedAd, AdInfo adInfo) {
        createTime = System.currentTimeMillis();
        this.adSource = "ks";
        this.ksFeedAd = ksFeedAd;
        this.adInfo = adInfo;
    }

    @Override
    public String getCpm() {
        // With no adInfo, the getters fall back to "0" for cpm and to "" for wfSort and id.
        return adInfo == null ? "0" : adInfo.cpm;
    }

    @Override
    public String getWfSort() {
        return adInfo == null ? "" : adInfo.wfSort;
    }

    @Override
    public String getId() {
        return adInfo != null ? adInfo.id : "";
    }

    @Override
    public void setAdInfo(AdInfo info) {
        this.adInfo = info;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public UnionFullScreenAdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }

    @Override
    public String getCacheTime() {
        // Age in whole seconds as text; integer division truncates, so 125,400 ms gives "125".
        return "" + (System.currentTimeMillis() - createTime) / 1000;
    }

    @Override
    public String source() {
        return adSource;
    }

    @Override
    public boolean isApp() {
        // With no adInfo the ad is treated as an app ad.
        return adInfo != null ? adInfo.app : true;
    }

    @Override
    public boolean isClose() {
        // Only the exact string "1" counts; a null adInfo or any other value gives false.
        return adInfo != null ? "1".equals(adInfo.close) : false;
    }

    @Override
    public void setUnionFullScreenAdInteractionListener(UnionFullScreenAdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void showFullScreenVideoAd(final Activity activity) {
        BLogger.d("UAD_FULL_LOG", "showFullScreenVideoAd this.adSource " + adSource);
        // All setup and the show itself run on the main thread, so callers may invoke this from
        // any thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (adInfo != null) {
                    // The cache age is captured at show time, just before the ad is displayed.
                    adInfo.cacheTime = getCacheTime();
                }
                UnionRewardAdCountUtils.addRewardAdCount();
                // Branch order matters: the full-screen and interstitial checks for "tt", "ks" and
                // "ssp" come before the feed checks for the same tags. A wrapper with both kinds
                // of field set therefore shows the full-screen one.
                if ("tt".equalsIgnoreCase(adSource) && ttFullScreenAd != null) {
                    ttFullScreenAd.setFullScreenVideoAdInteractionListener(new TtFullScreenListener(UnionFullScreenVideoAdWrapper.this, interactionListener));
                    // Only download-type ads get the download listener, which reports progress and
                    // installs on finish.
                    if (ttFullScreenAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttFullScreenAd.setDownloadListener(new TtFullScreenDownloadListener(UnionFullScreenVideoAdWrapper.this));
                    }
                    ttFullScreenAd.showFullScreenVideoAd(activity);
                } else if ("gdt".equalsIgnoreCase(adSource) && gdtInterstitialAd != null) {
                    GdtAdLoader.showInterstitial(gdtInterstitialAd, activity);
                } else if ("ks".equalsIgnoreCase(adSource) && ksFullScreenAd != null) {
                    // If isAdEnable() is false, an error is logged and no listener is attached,
                    // but the show call below runs in both cases.
                    if (ksFullScreenAd != null && ksFullScreenAd.isAdEnable()) {
                        ksFullScreenAd.setFullScreenVideoAdInteractionListener(new KsFullScreenListener(UnionFullScreenVideoAdWrapper.this, interactionListener));
                    } else {
                        BLogger.e("UAD_LOG",
                                "\u6682\u2f46\u53ef\u2f64\u5168\u5c4f\u89c6\u9891\u2f34\u544a\uff0c\u8bf7\u7b49\u5f85\u7f13\u5b58\u52a0\u8f7d\u6216\u8005\u91cd\u65b0\u5237\u65b0");
                    }
                    ksFullScreenAd.showFullScreenVideoAd(activity, null);
                } else if ("ssp".equalsIgnoreCase(adSource) && sspInterstitialAd != null) {
                    SspAdLoader.showSspInterstitial(sspInterstitialAd,adInfo,activity);
                } else if ("vv".equalsIgnoreCase(adSource)) {
                    VivoHelper.showVivoInterstitial(vivoInterstitialAd, activity);
                } else if ("smb".equalsIgnoreCase(adSource) && adInfo != null && sigmobAd != null) {
                    showSigMobAd(sigmobAd,adInfo);
                } else if ("iqy".equalsIgnoreCase(adSource) && iqyFullScreenAd != null) {

                    if (iqyFullScreenAd != null) {
                        iqyFullScreenAd.setAdInteractionListener(new IqyFullScreenListener(UnionFullScreenVideoAdWrapper.this,interactionListener));
                    }
                    iqyFullScreenAd.showAd(activity);
                } else if ("tt".equalsIgnoreCase(adSource) && ttExpressAd != null) {
                    // The tt, gdt, ks and ssp feed branches are identical: each passes this
                    // wrapper and the app listener to the same dialog.
                    FeedDialogUtils.showFeedDialog(activity, UnionFullScreenVideoAdWrapper.this, interactionListener);
                } else if ("gdt".equalsIgnoreCase(adSource) && gdtExpressAdView != null) {
                    FeedDialogUtils.showFeedDialog(activity, UnionFullScreenVideoAdWrapper.this, interactionListener);
                } else if ("ks".equalsIgnoreCase(adSource) && ksFeedAd != null) {
                    FeedDialogUtils.showFeedDialog(activity, UnionFullScreenVideoAdWrapper.this, interactionListener);
                } else if ("ssp".equalsIgnoreCase(adSource) && sspExpressResponse != null) {
                    FeedDialogUtils.showFeedDialog(activity, UnionFullScreenVideoAdWrapper.this, interactionListener);
                } else {
                    // Reached when no tag matches or the matching ad field is null; adInfo may be
                    // null at this point.
                    AdEventReporter.reportFallback(adInfo, adSource);
                }
            }
        });
    }

    @Override
    public boolean isValid() {
        // The default lifetime is 10 minutes (600,000 ms); a positive adInfo.validMillis replaces
        // it, while zero or a negative value keeps the default.
        long validTime = 10 * 60 * 1000;
        if (adInfo != null && adInfo.validMillis > 0) {
            validTime = adInfo.validMillis;
        }
        BLogger.d("UAD_LOG", "isValid time= " + validTime);
        // Valid only while younger than validTime and while each express ad that is set is still
        // available. Null express fields pass their checks. For example, an ad created 700,000 ms
        // ago under the default limit is invalid.
        return System.currentTimeMillis() - createTime < validTime
                && (sspExpressResponse == null || (sspExpressResponse != null && sspExpressResponse.isAdAvailable()))
                && (gdtExpressAdView == null || (gdtExpressAdView != null && gdtExpressAdView.isValid()));
    }


    /**
     * Shows the smb ad only when it is ready, passing a scene_id from adInfo and a fixed
     * scene_desc; otherwise it reports a fallback. Any exception is logged and not rethrown.
     */
    private void showSigMobAd(WindNewInterstitialAd windAd,AdInfo adInfo) {
        try {
            if (windAd != null && windAd.isReady()) {
                BLogger.d("UAD_LOG", "Sigmob full show...");
                HashMap<String, String> options = new HashMap<>();
                // adInfo is non-null here because the only caller checks it before calling.
                options.put("scene_id", String.valueOf(adInfo.sceneId));
                options.put("scene_desc", "全屏");
                windAd.show(options);
            } else {
                BLogger.d("UAD_LOG", "Sigmob showFullScreenVideoAd:" + adInfo.id);
                AdEventReporter.reportFallback(adInfo, "smb");
            }
        } catch (Exception e) {
            BLogger.d("UAD_LOG", "Sigmob full error:" + e.getMessage());
            e.printStackTrace();
        }
    }

}
