/*
 * Checks that UnionFullScreenVideoAdWrapper shows the ad it wraps, whether given through a
 * constructor or through a public field, and forwards playback events to the app. AdFixture acts
 * as the listener and logs to app.heard. It also checks the reports that are sent, reward gating
 * by AdInfo.rewardMillis, an ad_fallback report when no ad matches the source, and that feed ads
 * open in a Dialog. A switch on the shared adx manager, vivoEnable, makes clicks, skips and play
 * ends finish an Activity. show() sets the listener before showing and then drains queued work
 * with idle(), so assertions see every callback.
 */
package com.lannevel.union.sdk.banner;

import static com.lannevel.union.sdk.banner.AdFixture.idle;
import static com.lannevel.union.sdk.banner.AdFixture.info;
import static com.lannevel.union.sdk.banner.AdFixture.reportNames;
import static com.lannevel.union.sdk.banner.AdFixture.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.model.AdInfo;
import com.mcto.sspsdk.IQyFullScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UnionFullScreenVideoAdWrapperTest {

    private final AdFixture app = new AdFixture();

    private void show(UnionFullScreenVideoAdWrapper ad) {
        ad.setUnionFullScreenAdInteractionListener(app);
        ad.showFullScreenVideoAd(app.activity);
        idle();
    }

    @Test
    public void ttKsAndIqyReportThePlayAndTheRewardTheCheckerAllows() {
        AdInfo earned = info("tt");
        // The tt ad plays through and the app hears a reward of true. ad_reward is reported last,
        // after ad_close and ad_play_duration.
        show(new UnionFullScreenVideoAdWrapper(new TTFullScreenVideoAd(), earned));
        assertEquals(Arrays.asList("show", "complete", "reward true", "close"), app.heard);
        assertEquals(Arrays.asList("ad_show", "ad_video_complete", "ad_play_duration", "ad_close", "ad_reward"), reportNames());

        AdInfo tooShort = info("ks");
        // With rewardMillis at 30000, the ks and iqy plays are told reward false, and no ad_reward
        // is reported for them.
        tooShort.rewardMillis = 30000;
        show(new UnionFullScreenVideoAdWrapper(new KsFullScreenVideoAd(), tooShort));
        // The iqy wrapper is built from the info and a source name, and its ad is assigned
        // directly to the iqyFullScreenAd field. It shares the tooShort info with the ks ad.
        UnionFullScreenVideoAdWrapper iqy = new UnionFullScreenVideoAdWrapper(tooShort, "iqy");
        iqy.iqyFullScreenAd = new IQyFullScreenAd();
        show(iqy);
        // heard entries 4 to 7 belong to the ks play and entries 8 to 11 to the iqy play. Both
        // lists must match the same four events.
        assertEquals(Arrays.asList("show", "complete", "reward false", "close"), app.heard.subList(4, 8));
        assertEquals(app.heard.subList(4, 8), app.heard.subList(8, 12));
        assertEquals(Arrays.asList("ad_show", "ad_video_complete", "ad_play_duration", "ad_close"), reportNames().subList(5, 9));
        // The total of 13 is 5 reports from tt plus 4 each from ks and iqy, which confirms that
        // neither gated play sent ad_reward.
        assertEquals(13, reports().size());
    }

    @Test
    public void interstitialsReachTheirShowAndNothingMatchingFallsBack() {
        UnionFullScreenVideoAdWrapper gdt = new UnionFullScreenVideoAdWrapper(info("gdt"), "gdt");
        gdt.gdtInterstitialAd = new UnifiedInterstitialAD();
        UnionFullScreenVideoAdWrapper ssp = new UnionFullScreenVideoAdWrapper(info("ssp"), "ssp");
        ssp.sspInterstitialAd = new ExpressInterstitialAd();
        UnionFullScreenVideoAdWrapper vv = new UnionFullScreenVideoAdWrapper(info("vv"), "vv");
        vv.vivoInterstitialAd = new UnifiedVivoInterstitialAd();
        AdInfo smbInfo = info("smb");
        // The sceneId set on the info must reach the smb ad as its scene_id show option.
        smbInfo.sceneId = "scene-3";
        UnionFullScreenVideoAdWrapper smb = new UnionFullScreenVideoAdWrapper(smbInfo, "smb");
        smb.sigmobAd = new WindNewInterstitialAd();
        // Each interstitial is shown in the Activity passed to showFullScreenVideoAd, which is
        // checked through its shownIn field.
        for (UnionFullScreenVideoAdWrapper ad : Arrays.asList(gdt, ssp, vv, smb)) {
            show(ad);
        }
        assertSame(app.activity, gdt.gdtInterstitialAd.shownIn);
        assertSame(app.activity, ssp.sspInterstitialAd.shownIn);
        assertSame(app.activity, vv.vivoInterstitialAd.shownIn);
        assertEquals("scene-3", smb.sigmobAd.shownWith.get("scene_id"));
        // Successful interstitial shows send no reports at all.
        assertEquals(Collections.emptyList(), reports());

        // An smb ad that is not ready and a ks wrapper with no ad set both fall back. Each sends
        // ad_fallback, and the second report carries adSource=ks.
        smb.sigmobAd.ready = false;
        show(smb);
        show(new UnionFullScreenVideoAdWrapper(info("ks"), "ks"));
        assertEquals(Arrays.asList("ad_fallback", "ad_fallback"), reportNames());
        assertTrue(reports().get(1).contains("adSource=ks"));
    }

    @Test
    public void feedAdsOpenTheFeedDialog() {
        UnionFullScreenVideoAdWrapper gdt = new UnionFullScreenVideoAdWrapper(info("gdt"), "gdt");
        gdt.gdtExpressAdView = new NativeExpressADView(app.activity);
        UnionFullScreenVideoAdWrapper tt = new UnionFullScreenVideoAdWrapper(new TTNativeExpressAd(app.activity), info("tt"));
        KsFeedAd ksFeed = new KsFeedAd(app.activity);
        UnionFullScreenVideoAdWrapper ks = new UnionFullScreenVideoAdWrapper(ksFeed, info("ks"));
        ExpressResponse sspFeed = new ExpressResponse(app.activity);
        UnionFullScreenVideoAdWrapper ssp = new UnionFullScreenVideoAdWrapper(sspFeed, info("ssp"));
        // Every feed type, tt, gdt, ks and ssp, opens a Dialog that is showing and leaves a
        // renderListener set on the wrapper.
        for (UnionFullScreenVideoAdWrapper ad : Arrays.asList(tt, gdt, ks, ssp)) {
            show(ad);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertTrue(ad.renderListener != null);
        }
        // The ssp feed view's root is the latest Dialog's decor view, so the view sits inside that
        // Dialog's window.
        assertSame(sspFeed.getExpressAdView().getRootView(), ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The gdt express view is rendered exactly once during its show.
        assertEquals(1, gdt.gdtExpressAdView.renders);
    }

    @Test
    public void withTheVivoSwitchClicksSkipsAndClosingEndsFinishTheActivity() {
        TTFullScreenVideoAd tt = new TTFullScreenVideoAd();
        show(new UnionFullScreenVideoAdWrapper(tt, info("tt")));
        // With vivoEnable off, two bar clicks and a skip leave the Activity running.
        tt.interactionListener.onAdVideoBarClick();
        tt.interactionListener.onAdVideoBarClick();
        tt.interactionListener.onSkippedVideo();
        assertFalse(app.activity.isFinishing());

        AdTool.getAdTool().getAdxManager().vivoEnable = true;
        // With vivoEnable on and the video complete, the first bar click does not finish the
        // Activity and the second one does.
        tt.interactionListener.onVideoComplete();
        tt.interactionListener.onAdVideoBarClick();
        assertFalse(app.activity.isFinishing());
        tt.interactionListener.onAdVideoBarClick();
        assertTrue(app.activity.isFinishing());

        AdFixture other = new AdFixture();
        // vivoEnable is set again after this fixture is created. With it on, a skip on the ks ad
        // finishes the Activity the ad was shown in.
        AdTool.getAdTool().getAdxManager().vivoEnable = true;
        KsFullScreenVideoAd ks = new KsFullScreenVideoAd();
        new UnionFullScreenVideoAdWrapper(ks, info("ks")).showFullScreenVideoAd(other.activity);
        idle();
        ks.interactionListener.onSkippedVideo();
        assertTrue(other.activity.isFinishing());

        AdFixture closing = new AdFixture();
        AdTool.getAdTool().getAdxManager().vivoEnable = true;
        AdTool.getAdTool().getAdxManager().close = true;
        // With both vivoEnable and close set, a play end finishes closing.activity. That is the
        // newest fixture's Activity, not other.activity, where this ks ad was shown.
        ks.interactionListener.onVideoPlayEnd();
        assertTrue(closing.activity.isFinishing());
    }
}
