/*
 * Adapts Kuaishou reward-video callbacks for one UnionRewardVideoAdImpl, reporting events through
 * AdEventReporter and forwarding them to the caller's listener when one is set. Playback start
 * records showStartTime, starts keyboard checking and tracks the show by apkPath. Page dismissal
 * uses that time for the duration report, hands off to showAgainDialog, preloads bidding slots and
 * stops keyboard checking. Clicks on app ads also trigger a download-start report and an install
 * step, once per adapter instance.
 */
package com.lannevel.union.sdk.banner;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.helper.KsAdLoader;
import com.lannevel.union.sdk.hz.AdTracker;
import com.lannevel.union.sdk.preload.AdLoader;
import com.lannevel.union.sdk.preload.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;

import java.util.Map;

final class KsRewardListener implements KsRewardVideoAd.RewardAdInteractionListener {

    final UnionRewardVideoAdImpl rewardVideoAd;
    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    KsRewardListener(UnionRewardVideoAdImpl unionRewardVideoAdImpl, UnionRewardVideoAd.UnionRewardAdInteractionListener rewardAdInteractionListener)
    {
        rewardVideoAd = unionRewardVideoAdImpl;
        listener = rewardAdInteractionListener;
    }

    /**
     * Set after the first app-ad click, so the download-start report and KsAdLoader.install run at
     * most once for this adapter even if the user clicks repeatedly.
     */
    private boolean clickReported;

    @Override
    public void onAdClicked()
    {
        AdEventReporter.reportClick(rewardVideoAd.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        // Only ads with adInfo.app set take the install path; other clicks are just reported and
        // forwarded.
        if (rewardVideoAd.adInfo.app && !clickReported) {
            AdEventReporter.reportDownloadStart(rewardVideoAd.adInfo);
            KsAdLoader.install(rewardVideoAd.adInfo.apkPath, rewardVideoAd.adInfo);
            clickReported = true;
        }
    }

    @Override
    public void onPageDismiss()
    {
        AdEventReporter.reportClose(rewardVideoAd.adInfo);
        AdEventReporter.reportDuration(rewardVideoAd.adInfo, System.currentTimeMillis() - rewardVideoAd.showStartTime);
        FeedDialogUtils.showAgainDialog(listener, rewardVideoAd.adInfo);
        AdLoader.preloadBiddingSlots(rewardVideoAd.adInfo);
        SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
    }

    @Override
    public void onVideoPlayError(int what, int extra)
    {
        // Playback errors are reported with the request id, the tag "ks", code 60009 and a detail
        // joining the SDK's two codes. For example, what 1 and extra -2 give "1:-2".
        AdEventReporter.reportError(
                rewardVideoAd.adInfo.requestId,
                "ks",
                60009,
                what + ":" + extra
        );
        if (listener != null) {
            listener.onVideoError();
        }
    }

    @Override
    public void onVideoPlayEnd()
    {
        AdEventReporter.reportComplete(rewardVideoAd.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }

    }

    @Override
    public void onVideoPlayStart()
    {
        AdEventReporter.reportShow(rewardVideoAd.adInfo);
        rewardVideoAd.showStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
        // AdTracker is given the apkPath only when adInfo is present.
        if (rewardVideoAd.adInfo != null) {
            AdTracker.trackShow(rewardVideoAd.adInfo.apkPath);
        }
    }

    @Override
    public void onVideoSkipToEnd(long played)
    {
        // Skipping only logs the played value; this adapter never calls the listener's
        // onSkippedVideo.
        BLogger.d("UAD", "onVideoSkipToEnd:" + played);
    }

    @Override
    public void onRewardVerify(Map<String, Object> map) {

    }

    @Override
    public void onRewardVerify()
    {
        // The reward is reported before the listener hears of it. It is always passed as verified,
        // with index 2 under bidding or 1 otherwise.
        AdEventReporter.reportRewardVerify(rewardVideoAd.adInfo);
        if (listener != null)
            listener.onRewardVerify(true, AdManager.bidding ? 2 : 1, 0, "");
    }

    @Override
    public void onRewardStepVerify(int percent, int seconds)
    {
    }

    @Override
    public void onExtraRewardVerify(int reason)
    {
    }
}
