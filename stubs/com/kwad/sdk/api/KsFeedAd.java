/*
 * Stand-in for the ks ad network SDK's feed ad. render() reports render success with its view;
 * shows, clicks and dislikes are for a test or a run to call on the kept listener.
 */
package com.kwad.sdk.api;

import android.content.Context;
import android.view.View;

public class KsFeedAd {

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public interface AdRenderListener {
        void onAdRenderSuccess(View view);

        void onAdRenderFailed(int code, String msg);
    }

    public final View feedView;
    public AdInteractionListener interactionListener;

    public KsFeedAd(Context context) {
        feedView = new View(context);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    public void render(AdRenderListener listener) {
        // Always succeeds at once with a blank view; the SDK's render can fail through
        // onAdRenderFailed.
        listener.onAdRenderSuccess(feedView);
    }

    public View getFeedView(Context context) {
        return feedView;
    }
}
