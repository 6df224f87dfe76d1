/*
 * Runs a Robolectric test that takes the SDK's four ad kinds through the steps an app would use,
 * printing each callback. It first gives the SDK the activity's context. It then wraps a network
 * object and an AdInfo in each union wrapper, attaches a printing listener and shows or renders
 * the ad. After each show it drains the main looper, so work that show posted runs before the next
 * ad starts. At the end it prints every line logged under the ReportHandler tag, which
 * Robolectric's ShadowLog collects.
 */
package com.lannevel.union.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.banner.SplashAdHolder;
import com.lannevel.union.sdk.banner.UnionFullScreenVideoAdWrapper;
import com.lannevel.union.sdk.banner.UnionRewardVideoAdImpl;
import com.lannevel.union.sdk.model.AdInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start of the ad union SDK: an app shows a reward video, a full-screen video, a splash and a
 * draw video.
 */
@RunWith(RobolectricTestRunner.class)
public class AdUnionExample {

    @Test
    public void showAds() {
        // setup() takes the activity through create, start and resume, so the shows below get a
        // resumed activity to use.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must run before any ad. AdUnionTool keeps the application context from this call, and
        // helpers such as AdInstaller do nothing while that context is still null.
        AdUnionTool.getAdTool().init(activity);

        AdInfo rewardInfo = new AdInfo();
        rewardInfo.id = "reward-1";
        rewardInfo.source = "tt";
        // cpm is a plain string field, so "25" stays text all the way into the reports' cpm
        // parameter.
        rewardInfo.cpm = "25";
        // The wrapper pairs the network's reward object with the SDK's AdInfo, and the app then
        // works only through the UnionRewardVideoAd interface.
        UnionRewardVideoAd reward = new UnionRewardVideoAdImpl(new TTRewardVideoAd(), rewardInfo);
        // The listener is set before the show, so any callback raised during the show reaches the
        // app.
        reward.setUnionRewardAdInteractionListener(new UnionRewardVideoAd.UnionRewardAdInteractionListener() {
            @Override
            public void onAdShow() {
                System.out.println("app: reward video shows");
            }

            @Override
            public void onAdVideoBarClick() {
                System.out.println("app: reward video clicked");
            }

            @Override
            public void onVideoComplete() {
                System.out.println("app: reward video complete");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int adIndex, int rewardAmount, String rewardName) {
                System.out.println("app: reward " + rewardVerify + ", amount " + rewardAmount);
            }

            @Override
            public void onAdClose() {
                System.out.println("app: reward video closed");
            }

            @Override
            public void onVideoError() {
                System.out.println("app: reward video failed");
            }

            @Override
            public void onSkippedVideo() {
                System.out.println("app: reward video skipped");
            }
        });
        reward.showRewardVideoAd(activity);
        // Runs every task queued on the main looper so far; without this, callbacks the show
        // posted would still be waiting when the next ad starts.
        shadowOf(Looper.getMainLooper()).idle();

        AdInfo fullInfo = new AdInfo();
        fullInfo.id = "full-1";
        // No cpm is set for this ad, so it stays null and AdEventReporter leaves cpm out of this
        // ad's reports.
        fullInfo.source = "ks";
        UnionFullScreenVideoAd full = new UnionFullScreenVideoAdWrapper(new KsFullScreenVideoAd(), fullInfo);
        full.setUnionFullScreenAdInteractionListener(new UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener() {
            @Override
            public void onAdShow() {
                System.out.println("app: full-screen video shows");
            }

            @Override
            public void onAdVideoBarClick() {
                System.out.println("app: full-screen video clicked");
            }

            @Override
            public void onVideoComplete() {
                System.out.println("app: full-screen video complete");
            }

            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                System.out.println("app: full-screen reward " + rewardVerify);
            }

            @Override
            public void onAdClose() {
                System.out.println("app: full-screen video closed");
            }

            @Override
            public void onVideoError() {
                System.out.println("app: full-screen video failed");
            }

            @Override
            public void onSkippedVideo() {
                System.out.println("app: full-screen video skipped");
            }
        });
        full.showFullScreenVideoAd(activity);
        shadowOf(Looper.getMainLooper()).idle();

        // render needs a container, so an empty FrameLayout is made the activity's content before
        // the splash is rendered into it.
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        AdInfo splashInfo = new AdInfo();
        splashInfo.id = "splash-1";
        splashInfo.source = "tt";
        // The CSJ object is kept in a local so the test can reach it again after it has been
        // wrapped.
        CSJSplashAd csjSplash = new CSJSplashAd(activity);
        UnionSplashAd splash = new SplashAdHolder(csjSplash, splashInfo);
        splash.setInteractionListener(new UnionSplashAd.InteractionListener() {
            @Override
            public void onAdShow(View view) {
                System.out.println("app: splash shows");
            }

            @Override
            public void onAdClick(View view) {
                System.out.println("app: splash clicked");
            }

            @Override
            public void onAdSkip() {
                System.out.println("app: splash skipped");
            }

            @Override
            public void onAdTimeOver() {
                System.out.println("app: splash over");
            }
        });
        // Prints render's result next to the layout's child count, so a true result can be checked
        // against a view actually added.
        System.out.println("splash rendered: " + splash.render(layout) + ", views in layout " + layout.getChildCount());
        // Calls the CSJ object's own splash listener field directly, as the network would when the
        // splash appears, so any listener placed there runs in the test.
        csjSplash.splashAdListener.onSplashAdShow(csjSplash);

        TTDrawFeedAd drawFeed = new TTDrawFeedAd(activity);
        // The title is set before wrapping, so it is already there when onRenderSuccess reads it
        // back from the view.
        drawFeed.title = "A new game";
        AdInfo drawInfo = new AdInfo();
        drawInfo.id = "draw-1";
        drawInfo.source = "tt";
        // The slot's id is what AdManager.preloadDrawAdWf hands to the exchange; the scene 2 is
        // stored in the slot as given.
        UnionDrawVideoAd draw = new DrawVideoAdImpl(drawFeed, drawInfo, new UnionAdSlot("draw-slot", 2));
        draw.setInteractionListener(new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdClick(View view, int type) {
                System.out.println("app: draw ad clicked");
            }

            @Override
            public void onAdShow(View view, int type) {
                System.out.println("app: draw ad shows");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                System.out.println("app: draw ad failed " + code + " " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // findViewById gives null when the rendered view has no ad_title child, so this
                // line depends on the draw view containing that TextView.
                TextView title = view.findViewById(R.id.ad_title);
                System.out.println("app: draw ad view " + view.getClass().getSimpleName() + " titled " + title.getText());
            }
        });
        // Fires the feed object's interaction listener by hand, as the network would on show, so
        // whatever listener sits in that field runs.
        drawFeed.interactionListener.onAdShow(drawFeed);

        // ShadowLog records every android.util.Log call made during the test. This reads back only
        // the entries tagged ReportHandler, in the order they were logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportHandler")) {
            System.out.println("reported: " + item.msg);
        }
    }
}
