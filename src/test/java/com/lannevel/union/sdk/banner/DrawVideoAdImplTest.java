/*
 * Drives DrawVideoAdImpl through each network ad it wraps (tt feed and express, gdt, ks and adx)
 * under Robolectric. Each test fires the listeners that the network ad objects expose as fields.
 * Each ad is built with a UnionAdSlot whose second argument picks a scene, and it is given an
 * interaction listener that records into heard. The tests then check the built layout, what was
 * heard, and the event names logged through the fixture. Timed behaviour such as the countdown,
 * delayed button and card animations, and release cancelling them is checked by advancing the main
 * looper's clock with tick.
 */
package com.lannevel.union.sdk.banner;

import static com.lannevel.union.sdk.banner.AdFixture.idle;
import static com.lannevel.union.sdk.banner.AdFixture.info;
import static com.lannevel.union.sdk.banner.AdFixture.reportNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.model.AdInfo;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdImplTest {

    /**
     * JUnit makes a new instance per test, so every test gets a fresh fixture, with shared SDK
     * state reset and a new activity to build views in.
     */
    private final AdFixture app = new AdFixture();
    /**
     * Draw-listener callbacks are recorded here, apart from app.heard, which only the fixture's
     * own reward and full-screen callbacks fill.
     */
    private final List<String> heard = new ArrayList<String>();

    /**
     * Each call returns a new listener, but all of them write to the same list, so a test that
     * sets a second listener still reads one ordered record.
     */
    private UnionDrawVideoAd.InteractionListener listener() {
        return new UnionDrawVideoAd.InteractionListener() {
            @Override
            public void onAdClick(View view, int type) {
                heard.add("click");
            }

            @Override
            public void onAdShow(View view, int type) {
                heard.add("show");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                // The code comes before the message, so a failure with code 7 and message "bad" is
                // recorded as "fail 7 bad".
                heard.add("fail " + code + " " + msg);
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Records whether a view came with the render, and the width; for example, a 640
                // wide express render gives "rendered true 640.0".
                heard.add("rendered " + (view != null) + " " + width);
            }
        };
    }

    /**
     * The id must name a TextView inside root; a missing id or another view type makes this throw.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int visibility(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    /**
     * A feed ad whose button text is the view-detail string and whose duration is 15.2 seconds.
     * Both values reappear in the scene 0 layout checked below.
     */
    private TTDrawFeedAd ttFeed() {
        TTDrawFeedAd tt = new TTDrawFeedAd(app.activity);
        tt.title = "Game";
        tt.description = "Play now";
        tt.buttonText = app.activity.getString(R.string.view_detail);
        tt.videoDuration = 15.2;
        return tt;
    }

    /**
     * Moves the main looper's clock forward by whole seconds and runs every posted task that falls
     * due, which is what advances delayed animations and the countdown.
     */
    private void tick(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void ttFeedAdBuildsItsViewOnceAndReportsClicksAndShows() {
        TTDrawFeedAd tt = ttFeed();
        // Scene 2 builds the compact layout with a title bar and an action label.
        DrawVideoAdImpl ad = new DrawVideoAdImpl(tt, info("tt"), new UnionAdSlot("slot-draw", 2));
        ad.setInteractionListener(listener());
        View view = ad.getDrawView();
        // The network's ad view sits two levels inside the draw view, so the draw view wraps a
        // container around it rather than returning it as is.
        assertSame(view, tt.getAdView().getParent().getParent());
        assertEquals("Game", text(view, R.id.ad_title));
        // In this scene the description slot shows the title, not the feed's "Play now".
        assertEquals("Game", text(view, R.id.tv_ad_desc));
        assertEquals(app.activity.getString(R.string.feed_ad_action_landing), text(view, R.id.ad_action));
        // Scene 2 has no countdown, so the video time is hidden.
        assertEquals(View.GONE, visibility(view, R.id.ad_video_time));
        // The title bar is registered as one of the network ad's click views, so a tap there goes
        // through the network's click handling.
        assertTrue(tt.clickViews.contains(view.findViewById(R.id.layoutTitle)));

        // Setting the listener again must not build or render again: heard below still holds only
        // one "rendered" entry.
        ad.setInteractionListener(listener());
        // Calls the network ad's own callbacks in the order the network would: a creative click,
        // then a show.
        tt.interactionListener.onAdCreativeClick(view, tt);
        tt.interactionListener.onAdShow(tt);
        assertEquals(Arrays.asList("rendered true 0.0", "click", "show"), heard);
        // One network show produces both an ad_show and an ad_impression report, after the
        // ad_click.
        assertEquals(Arrays.asList("ad_click", "ad_show", "ad_impression"), reportNames());
        // The draw slot's name ends up exactly once in the adx manager's preloaded list, which the
        // fixture cleared.
        assertEquals(Collections.singletonList("slot-draw"), AdTool.getAdTool().getAdxManager().preloaded);
    }

    @Test
    public void ttFeedScenesPickTheirLayout() {
        // Scene 3 hides the ad info container entirely.
        DrawVideoAdImpl hidden = new DrawVideoAdImpl(ttFeed(), info("tt"), new UnionAdSlot("s", 3));
        hidden.setInteractionListener(listener());
        assertEquals(View.GONE, visibility(hidden.getDrawView(), R.id.adInfoContainer));

        // Scene 0 builds the detail layout with a progress bar, a description, an action button
        // and a detail card.
        DrawVideoAdImpl detail = new DrawVideoAdImpl(ttFeed(), info("tt"), new UnionAdSlot("s", 0));
        detail.setInteractionListener(listener());
        View view = detail.getDrawView();
        // The progress maximum is the duration in milliseconds, so 15.2 seconds gives 15200.
        assertEquals(15200, ((ProgressBar) view.findViewById(R.id.pb_ad)).getMax());
        Spanned desc = (Spanned) ((TextView) view.findViewById(R.id.tv_desc)).getText();
        // The description is followed by " ad". "Play now" is 8 characters, so that "ad" sits at 9
        // to 11, where the next line expects one image span.
        assertEquals("Play now ad", desc.toString());
        assertEquals(1, desc.getSpans(9, 11, ImageSpan.class).length);
        // The action button shows the feed's button text followed by " >".
        assertEquals(app.activity.getString(R.string.view_detail) + " >", text(view, R.id.btn_video_ad_action));

        // render starts timed steps: right after it, the action button is hidden and unselected,
        // and the detail card is shifted 1000 to the left.
        detail.render();
        View button = view.findViewById(R.id.btn_video_ad_action);
        View card = view.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(-1000f, card.getTranslationX(), 0);
        assertFalse(button.isSelected());
        // Seven seconds is long enough for every delayed step, so the button is shown and selected
        // and the card has slid back to 0 and is visible.
        tick(7);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.isSelected());
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(0f, card.getTranslationX(), 0);

        // Rendering again and releasing before the delay passes cancels the pending steps, so
        // after seven more seconds the button and the card both stay hidden.
        detail.render();
        detail.release();
        tick(7);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void gdtAdShowsItsDetailCardOrCompactViewAndStatusLabels() {
        NativeUnifiedADData gdt = new NativeUnifiedADData();
        gdt.title = "Shop";
        // An app ad with appMiitInfo set, shown in scene 0, gets the detail card and hides the
        // info container.
        gdt.appAd = true;
        gdt.appMiitInfo = new NativeUnifiedADData.AppMiitInfo();
        AdInfo info = info("gdt");
        // The app name shown on the card comes from the AdInfo, not from the gdt ad.
        info.appName = "Shop App";
        DrawVideoAdImpl detail = new DrawVideoAdImpl(gdt, info, 0, new UnionAdSlot("s", 0));
        detail.setInteractionListener(listener());
        View view = detail.getDrawView();
        assertEquals(View.VISIBLE, visibility(view, R.id.rl_ad_detail_card));
        assertEquals(View.GONE, visibility(view, R.id.adInfoContainer));
        assertEquals("Shop App", text(view, R.id.tv_app_name));
        // The gdt ad is bound to the layout's own ad container view.
        assertSame(view.findViewById(R.id.layout_container_ad), gdt.container);

        // appStatus 4 with progress 42 puts a download percentage on the action, while appStatus 1
        // sets the open text on ad_action. Both are refreshed through the ad's status listener.
        gdt.appStatus = 4;
        gdt.progress = 42;
        gdt.eventListener.onADStatusChanged();
        assertEquals("下载42%", text(view, R.id.tv_video_ad_action));
        gdt.appStatus = 1;
        gdt.eventListener.onADStatusChanged();
        assertEquals(app.activity.getString(R.string.draw_ad_action_open), text(view, R.id.ad_action));

        NativeUnifiedADData landing = new NativeUnifiedADData();
        landing.title = "News";
        // A plain gdt ad in scene 2 gets the compact title bar, and its action reads the
        // landing-page text.
        DrawVideoAdImpl compact = new DrawVideoAdImpl(landing, info("gdt"), 2, new UnionAdSlot("s", 2));
        compact.setInteractionListener(listener());
        assertEquals("News", text(compact.getDrawView(), R.id.ad_title));
        // For gdt, the title bar is added to the ad's custom click views.
        assertTrue(landing.customClickViews.contains(compact.getDrawView().findViewById(R.id.layoutTitle)));
        // A status change on an ad with no app status leaves the landing text in place.
        landing.eventListener.onADStatusChanged();
        assertEquals(app.activity.getString(R.string.feed_ad_action_landing), text(compact.getDrawView(), R.id.ad_action));
        // Only the two renders are heard; status changes send nothing to the interaction listener.
        assertEquals(Arrays.asList("rendered true 0.0", "rendered true 0.0"), heard);
    }

    @Test
    public void sceneOneCountdownTicksEachSecondAndResumesFromWhatRemains() {
        NativeUnifiedADData gdt = new NativeUnifiedADData();
        // adPatternType 2 in scene 1 makes the countdown label visible, and the description shows
        // the reward text.
        gdt.adPatternType = 2;
        AdInfo info = info("gdt");
        // The countdown starts from the AdInfo duration in milliseconds, so 15000 shows as "15s".
        info.videoDuration = 15000;
        DrawVideoAdImpl ad = new DrawVideoAdImpl(gdt, info, 1, new UnionAdSlot("s", 1));
        ad.setInteractionListener(listener());
        View view = ad.getDrawView();
        assertEquals(View.VISIBLE, visibility(view, R.id.ad_video_time));
        assertEquals(app.activity.getString(R.string.ad_draw_reward_desc), text(view, R.id.tv_ad_desc));

        // Starting the video posts the first count, which shows once the due tasks have run.
        gdt.mediaListener.onVideoStart();
        idle();
        assertEquals("15s", text(view, R.id.ad_video_time));
        // Each second takes one off the count, so four seconds go from 15 to 11.
        tick(4);
        assertEquals("11s", text(view, R.id.ad_video_time));
        // While paused, the count stays at 11 however far the clock moves.
        gdt.mediaListener.onVideoPause();
        tick(5);
        assertEquals("11s", text(view, R.id.ad_video_time));
        // Resuming goes on from the 11 that remained, not from 15, and one more second gives 10.
        gdt.mediaListener.onVideoResume();
        idle();
        assertEquals("11s", text(view, R.id.ad_video_time));
        tick(1);
        assertEquals("10s", text(view, R.id.ad_video_time));
        // Only the pause sends a play-duration report; start and resume send none.
        assertEquals(Collections.singletonList("ad_video_play_duration"), reportNames());

        // Release stops the countdown, so three more seconds leave it at 10. It also drops the
        // draw view and clears the static videoTimer.
        ad.release();
        tick(3);
        assertEquals("10s", text(view, R.id.ad_video_time));
        assertNull(ad.getDrawView());
        // videoTimer is static and seen by every instance, so this checks that release cleared it.
        assertNull(DrawVideoAdImpl.videoTimer);
    }

    /**
     * The durations reported in order. They are read off the wall clock, which the test does not
     * move.
     */
    private static List<String> playDurations() {
        List<String> durations = new ArrayList<String>();
        for (String event : AdFixture.reports()) {
            if (event.startsWith("ad_video_play_duration")) {
                // Keeps only the digits after "duration=", so "ad_video_play_duration
                // {duration=12}" gives "12".
                durations.add(event.replaceAll(".*duration=(\\d+).*", "$1"));
            }
        }
        return durations;
    }

    @Test
    public void playDurationCountsFromTheLastStartOrResume() {
        // The tt feed is run in scenes 2 and 0. Each of the five ads below then goes through
        // start, pause, resume and pause through its own network's listener.
        for (int scene : new int[] { 2, 0 }) {
            TTDrawFeedAd feed = ttFeed();
            new DrawVideoAdImpl(feed, info("tt"), new UnionAdSlot("s", scene)).setInteractionListener(listener());
            feed.videoAdListener.onVideoAdStartPlay(feed);
            feed.videoAdListener.onVideoAdPaused(feed);
            feed.videoAdListener.onVideoAdContinuePlay(feed);
            feed.videoAdListener.onVideoAdPaused(feed);
        }

        TTNativeExpressAd express = new TTNativeExpressAd(app.activity);
        new DrawVideoAdImpl(express, info("tt"), new UnionAdSlot("s", 0)).setInteractionListener(listener());
        express.videoAdListener.onVideoAdStartPlay();
        express.videoAdListener.onVideoAdPaused();
        express.videoAdListener.onVideoAdContinuePlay();
        express.videoAdListener.onVideoAdPaused();

        KsDrawAd ks = new KsDrawAd();
        new DrawVideoAdImpl(ks, info("ks"), 0, new UnionAdSlot("s", 0)).setInteractionListener(listener());
        ks.interactionListener.onVideoPlayStart();
        ks.interactionListener.onVideoPlayPause();
        ks.interactionListener.onVideoPlayResume();
        ks.interactionListener.onVideoPlayPause();

        NativeUnifiedADData gdt = new NativeUnifiedADData();
        gdt.adPatternType = 2;
        new DrawVideoAdImpl(gdt, info("gdt"), 2, new UnionAdSlot("s", 2)).setInteractionListener(listener());
        gdt.mediaListener.onVideoStart();
        gdt.mediaListener.onVideoPause();
        gdt.mediaListener.onVideoResume();
        gdt.mediaListener.onVideoPause();
        // Each pause reports once, so five ads with two pauses each give 10 durations.
        assertEquals(10, playDurations().size());
        for (String millis : playDurations()) {
            // A raw wall-clock reading would be far above 60000, so this checks that each value is
            // a span measured from the last start or resume.
            assertTrue(millis, Long.parseLong(millis) < 60000);
        }
    }

    @Test
    public void titleTapOnADownloadAdOpensTheDownloadDialog() {
        final List<String> items = new ArrayList<String>();
        TTDrawFeedAd tt = ttFeed();
        // A download ad in scene 1 handles title taps itself instead of handing them to the
        // network.
        tt.interactionType = TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        DrawVideoAdImpl ad = new DrawVideoAdImpl(tt, info("tt"), new UnionAdSlot("s", 1));
        ad.setCustomItemClickListener(new UnionDrawVideoAd.CustomItemClickListener() {
            @Override
            public void onTitleClick(int type) {
                items.add("title " + type);
            }

            @Override
            public void onDownload() {
                items.add("download");
            }

            @Override
            public void onCancel() {
                items.add("cancel");
            }
        });
        ad.setInteractionListener(listener());
        View view = ad.getDrawView();
        // The title bar is not a network click view here, so the tap reaches the draw ad's own
        // handler.
        assertFalse(tt.clickViews.contains(view.findViewById(R.id.layoutTitle)));
        // A one-element array lets the anonymous listener set a flag that the test can read
        // afterwards.
        final boolean[] action = new boolean[1];
        // Replaces the action bar's handler, so the test can see whether the dialog's download
        // button forwards a click to it.
        view.findViewById(R.id.layoutAction).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action[0] = true;
            }
        });
        // A title tap tells the item listener onTitleClick with type 4 and opens a dialog once
        // posted tasks run.
        view.findViewById(R.id.layoutTitle).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's own layout is the first child of the content frame, and its second child is
        // the download button.
        ViewGroup content = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((Button) content.getChildAt(1)).performClick();
        idle();
        // Download closes the dialog, clicks the action bar and tells the item listener, so items
        // reads "title 4" then "download".
        assertFalse(dialog.isShowing());
        assertTrue(action[0]);
        assertEquals(Arrays.asList("title 4", "download"), items);
    }

    @Test
    public void expressKsAndAdxRenderThroughTheirNetwork() {
        TTNativeExpressAd express = new TTNativeExpressAd(app.activity);
        DrawVideoAdImpl tt = new DrawVideoAdImpl(express, info("tt"), new UnionAdSlot("slot-tt", 0));
        tt.setInteractionListener(listener());
        // The express ad's own view is returned as the draw view, with no wrapper around it.
        assertSame(express.getExpressAdView(), tt.getDrawView());
        // The network's show and render-fail callbacks reach the listener directly.
        express.interactionListener.onAdShow(express.getExpressAdView(), 1);
        express.interactionListener.onRenderFail(null, "bad", 7);

        KsDrawAd ks = new KsDrawAd();
        DrawVideoAdImpl ksAd = new DrawVideoAdImpl(ks, info("ks"), 0, new UnionAdSlot("slot-ks", 0));
        ksAd.setInteractionListener(listener());
        // The ks ad's own drawView is likewise used as the draw view as it is.
        assertSame(ks.drawView, ksAd.getDrawView());
        ks.interactionListener.onAdClicked();

        LiquidDrawVideoAd liquid = new LiquidDrawVideoAd(app.activity, "adx-7");
        DrawVideoAdImpl adx = new DrawVideoAdImpl(liquid, info("adx"), new UnionAdSlot("slot-adx", 0));
        adx.setInteractionListener(listener());
        // render posts the play, so the adx ad starts only after the looper runs.
        adx.render();
        assertFalse(liquid.playing);
        idle();
        assertTrue(liquid.playing);
        // getId returns the adx ad's own id, "adx-7", not the AdInfo id.
        assertEquals("adx-7", adx.getId());

        // The ks render width is the screen width in dp: width in pixels divided by density.
        float width = app.activity.getResources().getDisplayMetrics().widthPixels
                / app.activity.getResources().getDisplayMetrics().density;
        // Renders appear in the order the listeners were set: express at 640, ks at the screen's
        // dp width, adx at 1080. The express show and failure and the ks click fall between them.
        assertEquals(Arrays.asList("rendered true 640.0", "show", "fail 7 bad", "rendered true " + width, "click",
                "rendered true 1080.0"), heard);
        // Only the express show and the ks click are reported; the render failure reports nothing.
        assertEquals(Arrays.asList("ad_show", "ad_impression", "ad_click"), reportNames());
        // Only the tt slot is preloaded, not the ks or adx slots.
        assertEquals(Collections.singletonList("slot-tt"), AdTool.getAdTool().getAdxManager().preloaded);

        adx.release();
        tt.release();
        // Release destroys the network ads it wraps and drops the draw view.
        assertTrue(liquid.destroyed && express.destroyed);
        assertNull(adx.getDrawView());
    }

    @Test
    public void validForTwentyMinutesOrTheAdsOwnLifetime() throws Exception {
        AdInfo info = info("tt");
        DrawVideoAdImpl ad = new DrawVideoAdImpl(ttFeed(), info, new UnionAdSlot("s", 0));
        // A fresh ad with no lifetime set in its AdInfo is valid.
        assertTrue(ad.isValid());
        // The AdInfo is changed after construction and the result of isValid changes with it, so
        // isValid reads these fields on every call.
        info.cacheTime = "5000";
        info.validMillis = 1;
        Thread.sleep(5);
        assertFalse(ad.isValid());
    }
}
