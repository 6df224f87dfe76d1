/*
 * Handles an express ad's close event by dismissing the feed dialog through FeedDialogUtils. The
 * closed response and the stored wrapper play no part in that.
 */
package com.lannevel.union.sdk.banner;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

public class FeedCloseListener implements ExpressResponse.ExpressCloseListener {

    final UnionFullScreenVideoAdWrapper wrapper;

    public FeedCloseListener(UnionFullScreenVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onAdClose(ExpressResponse expressResponse) {
        FeedDialogUtils.dismissFeedDialog();
    }
}
