/*
 * Passes the render result of a ks feed ad to FeedDialogUtils' render listener. A failure is
 * flattened into one "code:msg" string; for example, code 40001 with "timeout" becomes
 * "40001:timeout".
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

/**
 * 信息流模板回调
 */

public class KsFeedRenderListener implements KsFeedAd.AdRenderListener {


    final UnionFullScreenVideoAdWrapper wrapper;
    final FeedDialogUtils.AdRenderListener renderListener;

    public KsFeedRenderListener(UnionFullScreenVideoAdWrapper wrapper, FeedDialogUtils.AdRenderListener renderListener) {
        this.wrapper = wrapper;
        this.renderListener = renderListener;
    }


    @Override
    public void onAdRenderFailed(int code, String msg) {
        if (renderListener != null) {
            renderListener.onRenderFail(code + ":" + msg);
        }
    }

    @Override
    public void onAdRenderSuccess(View view) {
        // The rendered view is not forwarded; only success is signalled, and a null render
        // listener makes both callbacks no-ops.
        if (renderListener != null) {
            renderListener.onRenderSuccess();
        }
    }
}
