/*
 * Counts dislike selections on a tt feed ad in the wrapper's dislikeCount and dismisses the feed
 * dialog once the count reaches two. Show and cancel events are ignored.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * 信息流模板
 */


public class TtDislikeCallback implements TTAdDislike.DislikeInteractionCallback {

    final UnionFullScreenVideoAdWrapper wrapper;

    public TtDislikeCallback(UnionFullScreenVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onShow() {
    }

    // 第二次点击不喜欢时关闭信息流弹窗
    @Override
    public void onSelected(int position, String value, boolean enforce) {
        BLogger.d("UAD_LOG", "头条模版信息流dislike点击 i=" + position + "s=" + value + "enforce=" + enforce);

        // The count lives on the wrapper, not in this callback, so another callback built for the
        // same wrapper continues from the same value. The first pick makes it 1 and the second
        // makes it 2.
        wrapper.dislikeCount += 1;
        if (wrapper.dislikeCount >= 2) {
            FeedDialogUtils.dismissFeedDialog();
        }
    }

    @Override
    public void onCancel() {

    }
}
