/*
 * Relays a tt express feed ad's clicks, shows and render results to the app listener, the event
 * reporter and the feed dialog's render listener. On show it stamps wrapper.showTime and sets
 * adInfo.sourceTag to "tt" ahead of reportShow, so the report carries the tag. Every callback
 * checks its own listener for null before calling it.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * 信息流回调
 */

public class TtFeedInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {


    final UnionFullScreenVideoAdWrapper wrapper;
    final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener;
    final FeedDialogUtils.AdRenderListener renderListener;

    public TtFeedInteractionListener(UnionFullScreenVideoAdWrapper wrapper, UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener, FeedDialogUtils.AdRenderListener renderListener) {
        this.wrapper = wrapper;
        this.listener = listener;
        this.renderListener = renderListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        BLogger.d("UAD_LOG", "头条模版信息流广告点击");
        if (listener != null) {
            listener.onAdVideoBarClick();
        }
        AdEventReporter.reportClick(wrapper.adInfo);

    }

    @Override
    public void onAdShow(View view, int type) {
        BLogger.d("UAD_LOG", "头条模版信息流广告展示");
        // Stamped before the app listener is told, so the value is already current while that
        // listener's onAdShow runs.
        wrapper.showTime = System.currentTimeMillis();
        if (listener != null) {
            listener.onAdShow();
        }
        // The tag is skipped when adInfo is null, but the show is still reported.
        if (wrapper.adInfo != null) {
            wrapper.adInfo.sourceTag = "tt";
        }
        AdEventReporter.reportShow(wrapper.adInfo);
    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        BLogger.d("UAD_LOG", "头条模版信息流广告onRenderFail：" + msg);
        if (renderListener != null) {
            // The message and code become one string with the code first; for example, code 101
            // with "bad size" gives "101:bad size".
            renderListener.onRenderFail(code + ":" + msg);
        }
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        BLogger.d("UAD_LOG", "头条模版信息流广告onRenderSuccess");
        if (renderListener != null) {
            renderListener.onRenderSuccess();
        }

    }
}
