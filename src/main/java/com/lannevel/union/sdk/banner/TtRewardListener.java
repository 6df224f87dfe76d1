/*
 * Adapts TT reward-video callbacks for one UnionRewardVideoAdImpl, reporting each event and
 * forwarding it to the caller's listener when one is set. onAdShow records showStartTime, which
 * onAdClose uses for the duration report and both reward callbacks use as exposureTime. Reward
 * events go to ReportHandler under three event names: the older onRewardVerify only reports, and
 * onRewardArrived splits base rewards from advanced ones. A base reward also sets
 * AdManager.rewarded, may remove click tips and notifies the listener. Close goes through
 * showAgainDialog and a bidding preload rather than a direct listener call.
 */
package com.lannevel.union.sdk.banner;

import android.os.Bundle;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.hz.AdTracker;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.preload.AdLoader;
import com.lannevel.union.sdk.preload.AdManager;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;
import com.lannevel.union.sdk.utils.JsonUtils;
import com.lannevel.union.sdk.utils.SoftKeyboardUtil;
import com.lannevel.union.sdk.utils.ViewUtils;

import java.util.Map;

class TtRewardListener implements TTRewardVideoAd.RewardAdInteractionListener {
    final UnionRewardVideoAdImpl rewardVideoAd;
    final UnionRewardVideoAd.UnionRewardAdInteractionListener listener;

    TtRewardListener(UnionRewardVideoAdImpl unionRewardVideoAdImpl, UnionRewardVideoAd.UnionRewardAdInteractionListener rewardAdInteractionListener) {
        rewardVideoAd = unionRewardVideoAdImpl;
        listener = rewardAdInteractionListener;
    }

    @Override
    public void onAdClose() {
        AdEventReporter.reportClose(rewardVideoAd.adInfo);
        AdEventReporter.reportDuration(rewardVideoAd.adInfo, System.currentTimeMillis() - rewardVideoAd.showStartTime);
        FeedDialogUtils.showAgainDialog(listener, rewardVideoAd.adInfo);
        AdLoader.preloadBiddingSlots(rewardVideoAd.adInfo);
        SoftKeyboardUtil.getInstance().stopCheckKeyboardStatus();
    }

    @Override
    public void onAdShow() {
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
    public void onAdVideoBarClick() {
        AdEventReporter.reportClick(rewardVideoAd.adInfo);
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        AdInfo adInfo = rewardVideoAd.adInfo;
        // exposureTime is milliseconds since onAdShow, so an ad shown at 5000 and rewarded at
        // 20000 gives "15000". Each SDK field is stringified into the buildParams map, so a null
        // rewardName becomes "null".
        long exposureTime = System.currentTimeMillis() - rewardVideoAd.showStartTime;
        Map<String, String> map = AdEventReporter.buildParams(adInfo);
        map.put("exposureTime", String.valueOf(exposureTime));
        map.put("rewardAmount", String.valueOf(rewardAmount));
        map.put("rewardVerify", String.valueOf(rewardVerify));
        map.put("rewardName", String.valueOf(rewardName));
        map.put("errorCode", String.valueOf(errorCode));
        // errorMsg is stored as given, so the map may hold a null value here.
        map.put("errorMsg", errorMsg);
        // This callback only reports ad_old_reward; the listener learns of rewards solely from
        // onRewardArrived.
        ReportHandler.onEvent("ad_old_reward", map);
    }

    @Override
    public void onRewardArrived(boolean arrived, int rewardType, Bundle bundle) {
        AdInfo adInfo = rewardVideoAd.adInfo;
        long exposureTime = System.currentTimeMillis() - rewardVideoAd.showStartTime;
        // Type 0 is the base reward: it sets the global AdManager.rewarded flag, reports ad_reward
        // and tells the listener. Any other type is only reported, as ad_reward_advanced.
        if (rewardType == 0) {
            AdManager.rewarded = true;
            Map<String, String> map = AdEventReporter.buildParams(adInfo);
            map.put("exposureTime", String.valueOf(exposureTime));
            map.put("rewardType", String.valueOf(rewardType));
            map.put("rewardVerify", String.valueOf(arrived));
            // The SDK's Bundle is serialised with JsonUtils.getJson and sent as extraInfo.
            map.put("extraInfo", JsonUtils.getJson(bundle));
            ReportHandler.onEvent("ad_reward", map);
            // Click tips are removed only for ads whose clickTipsType is 3.
            if (adInfo != null && adInfo.clickTipsType == 3) {
                ViewUtils.removeClickViewTips();
            }
            if (listener != null) {
                // The listener receives the SDK's arrived flag rather than a fixed true, with
                // amount 3000 and an empty name.
                listener.onRewardVerify(arrived, AdManager.bidding ? 2 : 1, 3000, "");
            }
        } else {
            Map<String, String> map = AdEventReporter.buildParams(adInfo);
            map.put("exposureTime", String.valueOf(exposureTime));
            map.put("rewardType", String.valueOf(rewardType));
            map.put("rewardVerify", String.valueOf(arrived));
            map.put("extraInfo", JsonUtils.getJson(bundle));
            ReportHandler.onEvent("ad_reward_advanced", map);
        }
    }

    @Override
    public void onSkippedVideo() {
        AdEventReporter.reportSkip(rewardVideoAd.adInfo);
        if (listener != null) {
            listener.onSkippedVideo();
        }
    }

    @Override
    public void onVideoComplete() {
        AdEventReporter.reportComplete(rewardVideoAd.adInfo);
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    @Override
    public void onVideoError() {
        // Video errors are forwarded without any AdEventReporter call.
        if (listener != null) {
            listener.onVideoError();
        }
    }

}
