/*
 * Relays click and show events of a ks feed ad to the app listener and the event reporter. The
 * dislike and download-tip dialog callbacks do nothing.
 */
package com.lannevel.union.sdk.banner;

import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;

/**
 * 信息流回调
 */

public class KsFeedInteractionListener implements KsFeedAd.AdInteractionListener {

    final UnionFullScreenVideoAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;

    public KsFeedInteractionListener(UnionFullScreenVideoAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        this.wrapper = wrapper;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        BLogger.d("UAD_LOG", "快手模版信息流广告点击");
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        // The click is reported after the app listener has been told, in the same order as the
        // show path below.
        AdEventReporter.reportClick(wrapper.adInfo);

    }

    @Override
    public void onAdShow() {
        BLogger.d("UAD_LOG", "快手模版信息流广告展示");

        if (listener != null) {
            listener.onAdShow();
        }
        // adInfo.sourceTag is set to "ks" before reportShow, so the show report carries that tag.
        // The tag is skipped when adInfo is null, but reportShow is still called.
        if (wrapper.adInfo != null) {
            wrapper.adInfo.sourceTag = "ks";
        }
        AdEventReporter.reportShow(wrapper.adInfo);
    }

    @Override
    public void onDislikeClicked() {
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }
}
