/*
 * Maps tt full-screen video callbacks to event reports, the app listener and activity finishing.
 * onAdShow stamps wrapper.showTime, and onAdClose turns the time since then into a play duration
 * for the duration report and RewardChecker. It then tells the app listener the reward result
 * before the close. When isVivoEnable() holds, the current activity is finished in three cases: on
 * a skip, on completion if isClose() also holds, and on the second and later bar clicks counted in
 * the static UnionFullScreenVideoAdWrapper.finishCount.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.hz.AdTracker;
import com.lannevel.union.sdk.preload.AdLoader;
import com.lannevel.union.sdk.preload.RewardChecker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class TtFullScreenListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    final UnionFullScreenVideoAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;

    private boolean skipped;

    TtFullScreenListener(UnionFullScreenVideoAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        AdEventReporter.reportShow(wrapper.adInfo);
        wrapper.showTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
        if (wrapper.adInfo != null) {
            // Tracks the ad's apk path. This is skipped when adInfo is null.
            AdTracker.trackShow(wrapper.adInfo.apkPath);
        }
    }

    @Override
    public void onAdVideoBarClick() {
        AdEventReporter.reportClick(wrapper.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        if (AdTool.getAdTool().getAdxManager().isVivoEnable()) {
            // finishCount is static and shared by all wrappers, and the tt constructors reset it
            // to 0. After such a construction, the first click makes it 1, and the second makes it
            // 2, which finishes the activity.
            UnionFullScreenVideoAdWrapper.finishCount++;
            if (UnionFullScreenVideoAdWrapper.finishCount >= 2) {
                Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
                activity.finish();
            }
        }
    }

    @Override
    public void onAdClose() {

        try {
            // For example, showTime 2,000,000 ms and a close at 2,045,000 ms gives 45,000 ms.
            long playDuration = System.currentTimeMillis() - wrapper.showTime;
            AdEventReporter.reportPlayDuration(wrapper.adInfo, playDuration);
            AdEventReporter.reportClose(wrapper.adInfo);
            boolean isReward = RewardChecker.check(wrapper.adInfo, playDuration);
            if (isReward) {
                AdEventReporter.reportReward(wrapper.adInfo);
            }
            // The app listener hears onRewardVerify before onAdClose, on the SDK callback's
            // thread.
            if (listener != null) {
                BLogger.d("UAD_LOG", "tt isReward:" + isReward);
                listener.onRewardVerify(isReward, 0, "");
                listener.onAdClose();
            }
            // Bidding slots are preloaded only after the app listener has been told of the close.
            // An exception earlier in the block skips this step, because the catch swallows it.
            AdLoader.preloadBiddingSlots(wrapper.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onVideoComplete() {
        AdEventReporter.reportVideoComplete(wrapper.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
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

}
