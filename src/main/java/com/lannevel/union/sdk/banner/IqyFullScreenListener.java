/*
 * Bridges the iqy full-screen ad's callbacks to the event reporter and to the app's
 * UnionFullScreenAdInteractionListener. onAdShow stamps wrapper.showTime, and onAdClose later
 * subtracts it from the current time to get the play duration. That duration drives both the
 * duration report and the reward check. The close and error callbacks reach the app listener
 * through wrapper.mainHandler, so they run on the main thread. Show, click and completion call the
 * app listener directly on the thread that delivers the callback. Keyboard status checking starts
 * on show and stops on close.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.preload.AdLoader;
import com.lannevel.union.sdk.preload.RewardChecker;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.mcto.sspsdk.IQyFullScreenAd;

final class IqyFullScreenListener implements IQyFullScreenAd.AdInteractionListener {

    final UnionFullScreenVideoAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;

    IqyFullScreenListener(UnionFullScreenVideoAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdShow() {
        BLogger.d("UAD_LOG", "iqy插屏onAdShow");
        AdEventReporter.reportShow(wrapper.adInfo);
        // Read by onAdClose for the duration. For example, shown at 1,000,000 ms and closed at
        // 1,030,000 ms gives 30,000 ms.
        wrapper.showTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
    }

    @Override
    public void onAdClose() {
        BLogger.d("UAD_LOG", "iqy插屏onAdClose");
        try {
            long playDuration = System.currentTimeMillis() - wrapper.showTime;
            AdEventReporter.reportPlayDuration(wrapper.adInfo, playDuration);
            AdEventReporter.reportClose(wrapper.adInfo);
            // Declared final so the posted Runnable can capture it. RewardChecker decides from
            // adInfo and the measured duration.
            final boolean isReward = RewardChecker.check(wrapper.adInfo, playDuration);
            if (isReward) {
                AdEventReporter.reportReward(wrapper.adInfo);
            }
            // The app listener gets onRewardVerify before onAdClose, on the main thread, with 0
            // and an empty string as the last two arguments.
            wrapper.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        BLogger.d("UAD_LOG", "iqy isReward:" + isReward);
                        listener.onRewardVerify(isReward, 0, "");
                        listener.onAdClose();
                    }
                }
            });
            // Runs right after posting, so preloading can start before the posted listener calls
            // have run.
            AdLoader.preloadBiddingSlots(wrapper.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception ex) {
        }
    }

    @Override
    public void onError(final int code, final String message) {
        BLogger.d("UAD_LOG", "iqy插屏onError：" + code + ":" + message);
        wrapper.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onVideoError();
                }
            }
        });
    }

    @Override
    public void onAdClick() {
        BLogger.d("UAD_LOG", "iqy插屏onAdClick");
        AdEventReporter.reportClick(wrapper.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onVideoComplete() {
        BLogger.d("UAD_LOG", "iqy插屏onVideoComplete");
        AdEventReporter.reportVideoComplete(wrapper.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

}
