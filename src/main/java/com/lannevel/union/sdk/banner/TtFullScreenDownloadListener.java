/*
 * Tracks the download of a tt full-screen video app ad. The first progress callback reports the
 * download start. The first finish reports completion and hands adInfo.apkPath to
 * AdInstaller.install. The wrapper attaches this listener only to ads whose interaction type is
 * download. Idle, pause and install callbacks are empty, and a failure only logs.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.helper.AdInstaller;
import com.lannevel.union.sdk.report.AdEventReporter;

final class TtFullScreenDownloadListener implements TTAppDownloadListener {

    final UnionFullScreenVideoAdWrapper wrapper;

    private boolean downloadStarted;
    private boolean downloadFinished;

    TtFullScreenDownloadListener(UnionFullScreenVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress callbacks repeat as bytes arrive; this flag keeps reportDownloadStart to the
        // first of them.
        if (!downloadStarted) {
            BLogger.d("UAD_LOG", "头条全屏视频广告下载开始");
            AdEventReporter.reportDownloadStart(wrapper.adInfo);
            downloadStarted = true;
        }
    }

    @Override
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
    }

    @Override
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
        BLogger.d("UAD_LOG", "头条全屏视频广告下载出错");
    }

    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        if (!downloadFinished) {
            BLogger.d("UAD_LOG", "头条全屏视频广告下载完成");
            AdEventReporter.reportDownloadFinish(wrapper.adInfo);
            // Installing needs adInfo for the apk path. Without adInfo the finish is still
            // reported and marked as done.
            if (wrapper.adInfo != null) {
                String apkPath = wrapper.adInfo.apkPath;
                BLogger.d("UAD_LOG","准备安装头条全屏视频广告 "+apkPath);
                AdInstaller.install(apkPath, wrapper.adInfo);
            }
            // Marked done even when adInfo is null, so a later finish callback never retries the
            // install.
            downloadFinished = true;
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }

}
