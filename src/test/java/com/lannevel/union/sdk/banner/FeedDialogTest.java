/*
 * Checks FeedDialogUtils.showFeedDialog with feed ads from tt, ks and ssp, each wrapped in
 * UnionFullScreenVideoAdWrapper and using the fixture as listener. A rendered ad shows in a
 * dialog, the fixture hears show and click, and each report carries the ad's source tag. A render
 * failure shows nothing and ends with error and a log line. Dislikes and close listeners dismiss
 * the dialog, and download progress is reported once and ends in an install intent.
 */
package com.lannevel.union.sdk.banner;

import static com.lannevel.union.sdk.banner.AdFixture.info;
import static com.lannevel.union.sdk.banner.AdFixture.reportNames;
import static com.lannevel.union.sdk.banner.AdFixture.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.ui.FeedDialogUtils;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FeedDialogTest {

    private final AdFixture app = new AdFixture();

    /**
     * Opens the dialog, runs the main looper's due tasks so that rendering finishes, and returns
     * the latest dialog, which is null when none was shown.
     */
    private Dialog open(UnionFullScreenVideoAdWrapper wrapper) {
        FeedDialogUtils.showFeedDialog(app.activity, wrapper, app);
        AdFixture.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void renderedFeedAdShowsAndReportsWithItsSourceTag() {
        TTNativeExpressAd tt = new TTNativeExpressAd(app.activity);
        Dialog dialog = open(new UnionFullScreenVideoAdWrapper(tt, info("tt")));
        assertTrue(dialog.isShowing());
        // The express ad's view is attached to the dialog's window.
        assertTrue(tt.getExpressAdView().isAttachedToWindow());

        tt.interactionListener.onAdShow(tt.getExpressAdView(), 1);
        tt.interactionListener.onAdClicked(tt.getExpressAdView(), 1);
        KsFeedAd ks = new KsFeedAd(app.activity);
        open(new UnionFullScreenVideoAdWrapper(ks, info("ks")));
        // Opening a second feed dialog dismisses the first one.
        assertFalse(dialog.isShowing());
        ks.interactionListener.onAdShow();
        ks.interactionListener.onAdClicked();
        ExpressResponse ssp = new ExpressResponse(app.activity);
        open(new UnionFullScreenVideoAdWrapper(ssp, info("ssp")));
        // ssp's exposure counts as a show. Both of its click callbacks fire, yet only one click is
        // heard and reported.
        ssp.interactionListener.onAdExposed();
        ssp.interactionListener.onAdClick();
        ssp.interactionListener.onAdUnionClick();

        assertEquals(Arrays.asList("show", "click", "show", "click", "show", "click"), app.heard);
        assertEquals(Arrays.asList("ad_show", "ad_click", "ad_show", "ad_click", "ad_show", "ad_click"), reportNames());
        for (int i = 0; i < 6; i++) {
            // Events come in pairs, one pair per ad, so i / 2 maps 0 and 1 to tt, 2 and 3 to ks,
            // and 4 and 5 to ssp.
            assertTrue(reports().get(i).contains("sourceTag=" + new String[] { "tt", "ks", "ssp" }[i / 2]));
        }
    }

    @Test
    public void renderFailureGivesUpWithCodeAndMessage() {
        TTNativeExpressAd tt = new TTNativeExpressAd(app.activity) {
            @Override
            public void render() {
                // Fails at once during render, with code 40001 and the message "no fill".
                interactionListener.onRenderFail(expressAdView, "no fill", 40001);
            }
        };
        open(new UnionFullScreenVideoAdWrapper(tt, info("tt")));
        // No dialog is shown, and the listener hears only error.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(Collections.singletonList("error"), app.heard);
        // The log joins the code and the message as "code:message".
        assertEquals("feed render fail 40001:no fill", ShadowLog.getLogsForTag("UAD_FEED_LOG").get(0).msg);
    }

    @Test
    public void secondDislikeAndTheCloseListenerDismissTheDialog() {
        TTNativeExpressAd tt = new TTNativeExpressAd(app.activity);
        Dialog dialog = open(new UnionFullScreenVideoAdWrapper(tt, info("tt")));
        // The first dislike leaves the dialog up, and the second, here with its last argument
        // true, closes it.
        tt.dislikeCallback.onSelected(0, "boring", false);
        assertTrue(dialog.isShowing());
        tt.dislikeCallback.onSelected(1, "seen", true);
        assertFalse(dialog.isShowing());

        ExpressResponse ssp = new ExpressResponse(app.activity);
        dialog = open(new UnionFullScreenVideoAdWrapper(ssp, info("ssp")));
        // For ssp, dislikes never close the dialog; only its close listener does.
        ssp.dislikeListener.onDislikeItemClick("boring");
        ssp.dislikeListener.onDislikeItemClick("seen");
        assertTrue(dialog.isShowing());
        ssp.closeListener.onAdClose(ssp);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void downloadIsReportedOnceAndInstalled() throws Exception {
        // The temp file's path is given to the AdInfo as the apk to install.
        File apk = File.createTempFile("game", ".apk");
        AdInfo info = info("tt");
        info.apkPath = apk.getPath();
        TTNativeExpressAd tt = new TTNativeExpressAd(app.activity);
        tt.interactionType = TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        open(new UnionFullScreenVideoAdWrapper(tt, info));
        // Two progress calls give a single start report, and two finish calls give a single finish
        // report.
        tt.downloadListener.onDownloadActive(100, 10, "game.apk", "Game");
        tt.downloadListener.onDownloadActive(100, 60, "game.apk", "Game");
        tt.downloadListener.onDownloadFinished(100, "game.apk", "Game");
        tt.downloadListener.onDownloadFinished(100, "game.apk", "Game");
        assertEquals(Arrays.asList("ad_download_start", "ad_download_finish"), reportNames());

        // The first started activity installs the apk file with the package-archive type, and no
        // second one follows, so the install is started once.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.fromFile(apk), installer.getData());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
