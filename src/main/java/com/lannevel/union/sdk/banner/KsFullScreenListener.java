/*
 * Translates ks full-screen video callbacks into event reports, app listener calls and follow-up
 * actions. onVideoPlayStart stamps wrapper.showTime, and onPageDismiss uses it to derive the play
 * duration for the duration report and the reward decision. When isVivoEnable() is true, a skip
 * finishes the current activity from UnionActivityUtils. Every app listener call here happens
 * directly on the thread that delivers the callback, with no handler posting.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.helper.KsAdLoader;
import com.lannevel.union.sdk.hz.AdTracker;
import com.lannevel.union.sdk.preload.AdLoader;
import com.lannevel.union.sdk.preload.RewardChecker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class KsFullScreenListener implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final UnionFullScreenVideoAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;

    private boolean skipped;
    /**
     * A new listener is built on each showFullScreenVideoAd call in the wrapper, so this guard
     * starts false for each show.
     */
    private boolean clicked;

    KsFullScreenListener(UnionFullScreenVideoAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onVideoPlayStart() {
        // The show is reported, showTime is stamped, keyboard watching starts, and the package is
        // tracked by its apk path.
        AdEventReporter.reportShow(wrapper.adInfo);
        wrapper.showTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
        if (wrapper.adInfo != null) {
            AdTracker.trackShow(wrapper.adInfo.apkPath);
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        // Reported with source "ks", code 60009 and a "code:extra" detail string. This reads
        // adInfo.requestId directly, so adInfo must be set by this point.
        AdEventReporter.reportError(wrapper.adInfo.requestId, "ks", 60009, code + ":" + extra);
        if (listener != null) {
            listener.onVideoError();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        AdEventReporter.reportVideoComplete(wrapper.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
        // At play end, the activity is finished only when isClose() also holds, whereas
        // onSkippedVideo below checks isVivoEnable() alone.
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            if (AdTool.getAdTool().getAdxManager().isClose()) {
                Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
                activity.finish();
            }
        }
    }

    @Override
    public void onSkippedVideo() {
        AdEventReporter.reportSkip(wrapper.adInfo);
        skipped = true;
        if (listener != null) {
            listener.onSkippedVideo();
        }
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
            activity.finish();
        }
    }

    @Override
    public void onAdClicked() {
        AdEventReporter.reportClick(wrapper.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        // For app ads, only the first click reports download start and hands the apk path to
        // KsAdLoader.install. Later clicks are only reported as clicks.
        if (wrapper.adInfo.app) {
            if (!clicked) {
                // 开始下载
                AdEventReporter.reportDownloadStart(wrapper.adInfo);
                // 准备安装
                KsAdLoader.install(wrapper.adInfo.apkPath, wrapper.adInfo);
                clicked = true;
            }
        }
    }

    @Override
    public void onPageDismiss() {
        try {
            // The duration spans from onVideoPlayStart's stamp to the dismiss. For example,
            // 1,000,000 to 1,015,000 ms gives 15,000 ms, used for both the report and
            // RewardChecker.
            long playDuration = System.currentTimeMillis() - wrapper.showTime;
            AdEventReporter.reportPlayDuration(wrapper.adInfo, playDuration);
            AdEventReporter.reportClose(wrapper.adInfo);
            boolean isReward = RewardChecker.check(wrapper.adInfo, playDuration);
            if (isReward) {
                AdEventReporter.reportReward(wrapper.adInfo);
            }
            // onRewardVerify always comes before onAdClose, so the app learns the reward result
            // before it sees the close.
            if (listener != null) {
                BLogger.d("UAD_LOG", "ks isReward:" + isReward);
                listener.onRewardVerify(isReward, 0, "");
                listener.onAdClose();
            }
            // Preloading and stopping the keyboard check run after the listener calls. An
            // exception earlier in the block skips them, because the catch below swallows it.
            AdLoader.preloadBiddingSlots(wrapper.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception ex) {
        }
    }

}
