/*
 * Forwards iQIYI reward-video callbacks to the caller's listener for one UnionRewardVideoAdImpl,
 * logging each one and reporting show, click, complete, reward and close through AdEventReporter.
 * onAdShow stamps showStartTime on the shared wrapper and starts keyboard-status checking.
 * onAdClose reads that stamp for the duration report, preloads bidding slots and stops the
 * checking. Close and video-error callbacks reach the listener through the wrapper's main-looper
 * handler, while the others call it directly on the SDK's calling thread.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.preload.AdLoader;
import com.lannevel.union.sdk.preload.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.mcto.sspsdk.IQyRewardVideoAd;

import java.util.HashMap;

final class IqyRewardListener implements IQyRewardVideoAd.IAdInteractionListener {
    final UnionRewardVideoAdImpl rewardVideoAd;
    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    IqyRewardListener(UnionRewardVideoAdImpl unionRewardVideoAd, UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        rewardVideoAd = unionRewardVideoAd;
        this.listener = listener;
    }

    @Override
    public void onAdClick() {
        BLogger.d("UAD_LOG", "iqy激励onAdClick");
        AdEventReporter.reportClick(rewardVideoAd.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onAdClose() {
        try {
            BLogger.d("UAD_LOG", "iqy激励onAdClose");
            AdEventReporter.reportClose(rewardVideoAd.adInfo);
            // Duration is close time minus the showStartTime set in onAdShow. For example, an ad
            // shown at 1000 ms and closed at 31000 ms reports 30000. If onAdShow never ran,
            // showStartTime is still 0 and the raw clock value is reported.
            AdEventReporter.reportDuration(rewardVideoAd.adInfo, System.currentTimeMillis() - rewardVideoAd.showStartTime);
            // Posting keeps the listener's onAdClose on the main thread and after the close and
            // duration reports.
            rewardVideoAd.handler.post(new Runnable() {
              @Override
              public void run() {
                if (listener != null) {
                  listener.onAdClose();
                }
              }
            });

            AdLoader.preloadBiddingSlots(rewardVideoAd.adInfo);
            SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
        } catch (Exception e) {
            BLogger.e("UAD_LOG", "iqy激励onAdClose error:" + e.getMessage());
        }
    }

    @Override
    public void onAdNextShow() {
        BLogger.d("UAD_LOG", "iqy激励onAdNextShow");
    }

    @Override
    public void onAdShow() {
        BLogger.d("UAD_LOG", "iqy激励onAdShow");
        AdEventReporter.reportShow(rewardVideoAd.adInfo);
        rewardVideoAd.showStartTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        SoftKeyboardUtil.getInstance().startCheckKeyboardStatus();
    }

    @Override
    public void onRewardVerify(HashMap<String, Object> hashMap) {
        BLogger.d("UAD_LOG", "iqy激励onRewardVerify");
        if (listener != null) {
            // Reward is always passed as verified, with index 2 under bidding or 1 otherwise,
            // amount 0 and an empty name. It is reported after the listener call.
            listener.onRewardVerify(true, AdManager.bidding ? 2 : 1, 0, "");
        }
        AdEventReporter.reportRewardVerify(rewardVideoAd.adInfo);
    }

    @Override
    public void onVideoComplete() {
        BLogger.d("UAD_LOG", "iqy激励onVideoComplete");
        AdEventReporter.reportComplete(rewardVideoAd.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError(int errorCode, String errorMsg) {
        BLogger.d("UAD_LOG", "iqy激励onVideoError：" + errorCode + "：" + errorMsg);
        // The error code and message are only logged, because the listener's onVideoError takes no
        // arguments. The call is posted to the main thread.
        rewardVideoAd.handler.post(new Runnable() {
          @Override
          public void run() {
            if (listener != null) {
              listener.onVideoError();
            }
          }
        });
    }
}
