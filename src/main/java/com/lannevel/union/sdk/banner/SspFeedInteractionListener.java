/*
 * Connects an ssp express feed ad's callbacks to the app listener, the event reporter and the feed
 * dialog's render listener. Render results become onRenderSuccess or onRenderFail. The union-click
 * callback does nothing, and logging here uses the UAD_FEED_LOG tag.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * 信息流回调
 */

public class SspFeedInteractionListener implements ExpressResponse.ExpressInteractionListener {


    final UnionFullScreenVideoAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;
    final FeedDialogUtils.AdRenderListener renderListener;

    public SspFeedInteractionListener(UnionFullScreenVideoAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.renderListener = renderListener;
    }

    @Override
    public void onAdClick() {
        BLogger.d("UAD_FEED_LOG", "ssp模版信息流广告点击");
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        AdEventReporter.reportClick(wrapper.adInfo);
    }

    @Override
    public void onAdExposed() {
        BLogger.d("UAD_FEED_LOG", "ssp模版信息流广告展示");

        if (listener != null) {
            listener.onAdShow();
        }
        // adInfo.sourceTag is set to "ssp" ahead of reportShow so the show report carries it. The
        // tag is skipped when adInfo is null, but reportShow still runs.
        if (wrapper.adInfo != null) {
            wrapper.adInfo.sourceTag = "ssp";
        }
        AdEventReporter.reportShow(wrapper.adInfo);

    }

    @Override
    public void onAdRenderFail(View view, String message, int code) {
        if (renderListener != null) {
            // The callback passes the message before the code, but the string puts the code first;
            // for example, code 3 with "no fill" gives "3:no fill".
            renderListener.onRenderFail(code + ":" + message);
        }
    }

    @Override
    public void onAdRenderSuccess(View view, float width, float height) {
        // The view and its measured width and height are dropped; only success is passed on.
        if (renderListener != null) {
            renderListener.onRenderSuccess();
        }
    }

    @Override
    public void onAdUnionClick() {

    }
}
