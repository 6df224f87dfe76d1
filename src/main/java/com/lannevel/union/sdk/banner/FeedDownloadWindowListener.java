/*
 * Implements every callback of the express ad's download-window listener with an empty body.
 * Window open and close, function, permission and privacy events all pass without effect, and only
 * the wrapper is kept.
 */
package com.lannevel.union.sdk.banner;

import com.baidu.mobads.sdk.api.ExpressResponse;

public class FeedDownloadWindowListener implements ExpressResponse.ExpressAdDownloadWindowListener {

    final UnionFullScreenVideoAdWrapper wrapper;

    public FeedDownloadWindowListener(UnionFullScreenVideoAdWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void adDownloadWindowShow() {

    }

    @Override
    public void adDownloadWindowClose() {

    }

    @Override
    public void onADFunctionClick() {

    }

    @Override
    public void onADPermissionShow() {

    }

    @Override
    public void onADPermissionClose() {

    }

    @Override
    public void onADPrivacyClick() {

    }
}
