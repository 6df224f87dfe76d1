/*
 * Shows a full-screen video wrapper's feed ad in a plain dialog. showFeedDialog takes the ad view
 * from the first of the wrapper's tt, gdt, ks or ssp ads that is set. It stores a render listener
 * on the wrapper, hooks that network's listeners to it and starts the render. A successful render
 * calls show, which puts the view in a new dialog. The one dialog lives in a static field, which
 * show replaces and dismissFeedDialog clears.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.lannevel.adx.sdk.tracker.report.util.BLogger;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.ExpressDislikeListener;
import com.lannevel.union.sdk.banner.FeedCloseListener;
import com.lannevel.union.sdk.banner.FeedDownloadWindowListener;
import com.lannevel.union.sdk.banner.KsFeedInteractionListener;
import com.lannevel.union.sdk.banner.KsFeedRenderListener;
import com.lannevel.union.sdk.banner.SspFeedInteractionListener;
import com.lannevel.union.sdk.banner.TtDislikeCallback;
import com.lannevel.union.sdk.banner.TtFeedDownloadListener;
import com.lannevel.union.sdk.banner.TtFeedInteractionListener;
import com.lannevel.union.sdk.banner.UnionFullScreenVideoAdWrapper;
import com.lannevel.union.sdk.model.AdInfo;

/**
 * 信息流弹窗 Shows a full-screen wrapper's feed ad in one dialog at a time.
 */
public class FeedDialogUtils {

    /**
     * Told by the feed listeners whether the network rendered the ad.
     */
    public interface AdRenderListener {
        void onRenderSuccess();

        void onRenderFail(String msg);
    }

    /**
     * The dialog now held, or null. It is static so that a later show or dismissFeedDialog call
     * from any caller can reach it.
     */
    private static Dialog feedDialog;

    /**
     * Wires the feed listeners to the wrapper's feed ad (tt express, gdt express, ks feed or ssp
     * express, in that order) and renders it. Once rendered, the ad shows in the dialog in place
     * of any dialog before it; a failed render gives up and tells the app's listener of an error.
     */
    public static void showFeedDialog(final Activity activity, final UnionFullScreenVideoAdWrapper wrapper,
                                      final UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener listener) {
        // Uses the same order as the branches below, so the view shown is the one that was
        // rendered. With none of the four ads set it is null, and nothing renders or shows.
        final View adView = wrapper.ttExpressAd != null ? wrapper.ttExpressAd.getExpressAdView()
                : wrapper.gdtExpressAdView != null ? wrapper.gdtExpressAdView
                : wrapper.ksFeedAd != null ? wrapper.ksFeedAd.getFeedView(activity)
                : wrapper.sspExpressResponse != null ? wrapper.sspExpressResponse.getExpressAdView() : null;
        // Stored on the wrapper and handed to the listeners built below, which report the render's
        // outcome through it. A failure is only logged and passed on as onVideoError.
        wrapper.renderListener = new AdRenderListener() {
            @Override
            public void onRenderSuccess() {
                show(activity, adView);
            }

            @Override
            public void onRenderFail(String msg) {
                BLogger.e("UAD_FEED_LOG", "feed render fail " + msg);
                if (listener != null) {
                    listener.onVideoError();
                }
            }
        };
        if (wrapper.ttExpressAd != null) {
            wrapper.ttExpressAd.setExpressInteractionListener(new TtFeedInteractionListener(wrapper, listener, wrapper.renderListener));
            wrapper.ttExpressAd.setDislikeCallback(activity, new TtDislikeCallback(wrapper));
            // Only download-type tt ads get a download listener; other interaction types render
            // without one.
            if (wrapper.ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                wrapper.ttExpressAd.setDownloadListener(new TtFeedDownloadListener(wrapper));
            }
            wrapper.ttExpressAd.render();
        } else if (wrapper.gdtExpressAdView != null) {
            // gdt's express listener is the one it was loaded with, so its view shows at once.
            wrapper.gdtExpressAdView.render();
            wrapper.renderListener.onRenderSuccess();
        } else if (wrapper.ksFeedAd != null) {
            wrapper.ksFeedAd.setAdInteractionListener(new KsFeedInteractionListener(wrapper, listener));
            wrapper.ksFeedAd.render(new KsFeedRenderListener(wrapper, wrapper.renderListener));
        } else if (wrapper.sspExpressResponse != null) {
            wrapper.sspExpressResponse.setInteractionListener(new SspFeedInteractionListener(wrapper, listener, wrapper.renderListener));
            wrapper.sspExpressResponse.setAdDislikeListener(new ExpressDislikeListener(wrapper));
            wrapper.sspExpressResponse.setAdCloseListener(new FeedCloseListener(wrapper));
            wrapper.sspExpressResponse.setDownloadListener(new FeedDownloadWindowListener(wrapper));
            wrapper.sspExpressResponse.render();
        }
    }

    private static void show(Activity activity, View adView) {
        // Returns without showing when there is no view, or when the activity is missing or
        // finishing, so no dialog is attached to an activity that is going away.
        if (adView == null || activity == null || activity.isFinishing()) {
            return;
        }
        // Closes and forgets any earlier dialog first, so the static field never loses track of a
        // dialog still on screen.
        dismissFeedDialog();
        // A view can have only one parent, and addView throws if it already has one, as it does
        // when the same ad view is shown a second time.
        if (adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        FrameLayout content = new FrameLayout(activity);
        content.addView(adView);
        feedDialog = new Dialog(activity);
        feedDialog.setContentView(content);
        feedDialog.show();
    }

    /**
     * Does nothing when no dialog is held. Otherwise it dismisses the dialog if it is still
     * showing and always clears the field, so a second call does nothing.
     */
    public static void dismissFeedDialog() {
        if (feedDialog != null) {
            if (feedDialog.isShowing()) {
                feedDialog.dismiss();
            }
            feedDialog = null;
        }
    }

    /**
     * Ends a reward video's show: the app's listener hears the close.
     */
    public static void showAgainDialog(UnionRewardVideoAd.UnionRewardAdInteractionListener listener, AdInfo adInfo) {
        // With a null listener nothing happens.
        if (listener != null) {
            listener.onAdClose();
        }
    }
}
