/*
 * Implements the express response's dislike-window callbacks with empty bodies, so the window
 * opening, a reason being chosen or the window closing triggers nothing here.
 */
package com.lannevel.union.sdk.banner;

import com.baidu.mobads.sdk.api.ExpressResponse;

public class ExpressDislikeListener implements ExpressResponse.ExpressDislikeListener {


    final UnionFullScreenVideoAdWrapper wrapper;

    public ExpressDislikeListener(UnionFullScreenVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onDislikeWindowShow() {
    }

    @Override
    public void onDislikeItemClick(String reason) {
    }

    @Override
    public void onDislikeWindowClose() {
    }
}
