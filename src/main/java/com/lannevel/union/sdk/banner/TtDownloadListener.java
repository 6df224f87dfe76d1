/*
 * Watches the app download started from a download-type TT reward ad. It reports the start and
 * finish once each through AdEventReporter and then hands the ad's APK path to AdInstaller. Two
 * flags on the instance enforce the once-only rule, and showRewardVideoAd creates a new instance
 * on each show, so each show starts with both flags unset.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.helper.AdInstaller;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtDownloadListener implements TTAppDownloadListener {
    final UnionRewardVideoAdImpl rewardVideoAd;

    TtDownloadListener(UnionRewardVideoAdImpl unionRewardVideoAdImpl) {
        rewardVideoAd = unionRewardVideoAdImpl;
        activeReported = false;
        finishedReported = false;
    }

    private boolean activeReported;
    private boolean finishedReported;

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // onDownloadActive can fire repeatedly as bytes arrive, and the flag limits the start
        // report to the first call.
        if (!activeReported) {
            BLogger.d("UAD_LOG", "头条激励视频广告下载开始");
            AdEventReporter.reportDownloadStart(rewardVideoAd.adInfo);
            activeReported = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
         // No-op for TTAppDownloadListener
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        // Failure is only logged and resets neither flag, so a retried download on this instance
        // is not reported as a new start.
        BLogger.d("UAD_LOG", "头条激励视频广告下载出错");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!finishedReported) {
            BLogger.d("UAD_LOG", "头条激励视频广告下载完成");
            AdEventReporter.reportDownloadFinish(rewardVideoAd.adInfo);
            // Install runs only when ad info is present, using its apkPath rather than the
            // fileName the SDK passes. finishedReported is set either way, so a repeated finish
            // callback does nothing.
            if (rewardVideoAd.adInfo != null) {
                String apkPath = rewardVideoAd.adInfo.apkPath;
                BLogger.d("UAD_LOG", "准备安装头条激励视频广告 " + apkPath);
                AdInstaller.install(apkPath, rewardVideoAd.adInfo);
            }
            finishedReported = true;
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
         // No-op for TTAppDownloadListener
    }

    @Override
    public void onIdle() {
         // No-op for TTAppDownloadListener
    }


}
