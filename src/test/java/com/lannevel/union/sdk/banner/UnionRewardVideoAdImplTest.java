/*
 * Checks that UnionRewardVideoAdImpl shows a reward video ad from any supported network. Depending
 * on the network, the ad is given through a constructor or through a public field. The tests also
 * check the events the app hears through AdFixture, which logs to app.heard; the reports sent,
 * which depend on AdManager.bidding; and slot preloading on the shared adx manager. Other cases
 * are ads that are missing or not ready and end as ad_no_show, and isValid, getCpm, getId and the
 * flags, which all follow the AdInfo. show() sets the listener, shows the ad and drains queued
 * work with idle() before any assertion.
 */
package com.lannevel.union.sdk.banner;

import static com.lannevel.union.sdk.banner.AdFixture.idle;
import static com.lannevel.union.sdk.banner.AdFixture.info;
import static com.lannevel.union.sdk.banner.AdFixture.reportNames;
import static com.lannevel.union.sdk.banner.AdFixture.reports;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.huawei.hms.ads.reward.RewardAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidRewardVideoAd;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.preload.AdManager;
import com.lannevel.union.sdk.utils.UnionRewardAdCountUtils;
import com.mcto.sspsdk.IQyRewardVideoAd;
import com.noah.api.RewardedVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnionRewardVideoAdImplTest {

    private final AdFixture app = new AdFixture();

    private void show(UnionRewardVideoAdImpl ad) {
        ad.setUnionRewardAdInteractionListener(app);
        ad.showRewardVideoAd(app.activity);
        idle();
    }

    @Test
    public void ttPlaysThroughToTheAppAndIsReportedOnce() {
        AdInfo info = info("tt");
        // Setting apkPath adds an ad_app_show report right after ad_show.
        info.apkPath = "/sdcard/game.apk";
        UnionRewardVideoAdImpl ad = new UnionRewardVideoAdImpl(new TTRewardVideoAd(), info);
        // The reward ad count is read before showing, because the test checks the increase rather
        // than an absolute value.
        int shows = UnionRewardAdCountUtils.getRewardAdCount();
        show(ad);
        // For tt the reward event carries 1 and 3000.
        assertEquals(Arrays.asList("show", "complete", "reward true 1 3000", "close"), app.heard);
        assertEquals(Arrays.asList("ad_show", "ad_app_show", "ad_complete", "ad_old_reward", "ad_reward", "ad_close",
                "ad_duration"), reportNames());
        // After a full play, AdManager.rewarded is set, the info's cacheTime becomes "0" and the
        // ttAd field is cleared to null. The wrapper therefore never plays the same tt ad twice.
        assertTrue(AdManager.rewarded);
        assertEquals("0", info.cacheTime);
        assertNull(ad.ttAd);

        // A second show with ttAd now null sends ad_no_show as the eighth report. The count still
        // rises by 2 in total, so the count goes up on each show call even when nothing plays.
        show(ad);
        assertEquals("ad_no_show", reportNames().get(7));
        assertEquals(shows + 2, UnionRewardAdCountUtils.getRewardAdCount());
    }

    @Test
    public void ksIqyAndAdxPlayThroughWhileBidding() {
        // While bidding, ks sends ad_reward_verify instead of the ad_old_reward and ad_reward
        // pair, and sends no ad_app_show.
        AdManager.bidding = true;
        show(new UnionRewardVideoAdImpl(new KsRewardVideoAd(), info("ks")));
        assertEquals(Arrays.asList("ad_show", "ad_complete", "ad_reward_verify", "ad_close", "ad_duration"), reportNames());

        UnionRewardVideoAdImpl iqy = new UnionRewardVideoAdImpl(info("iqy"), "iqy");
        iqy.iqyAd = new IQyRewardVideoAd();
        show(iqy);
        // The iqyAd field is cleared after showing, as ttAd is.
        assertNull(iqy.iqyAd);

        show(new UnionRewardVideoAdImpl(new LiquidRewardVideoAd("x1"), info("adx")));
        for (int i = 0; i < 3; i++) {
            // ks, iqy and adx each produce the same four events, with the reward event carrying 2
            // and 0.
            assertEquals(Arrays.asList("show", "complete", "reward true 2 0", "close"), app.heard.subList(4 * i, 4 * i + 4));
        }
        // Each bidding play preloads its slot on the adx manager, in the order the ads were shown.
        assertEquals(Arrays.asList("slot-ks", "slot-iqy", "slot-adx"), AdTool.getAdTool().getAdxManager().preloaded);
    }

    @Test
    public void otherNetworksReachTheirShow() {
        UnionRewardVideoAdImpl gdt = new UnionRewardVideoAdImpl(info("gdt"), "gdt");
        gdt.gdtAd = new com.qq.e.ads.rewardvideo.RewardVideoAD();
        UnionRewardVideoAdImpl ssp = new UnionRewardVideoAdImpl(info("ssp"), "ssp");
        ssp.baiduAd = new com.baidu.mobads.sdk.api.RewardVideoAd();
        UnionRewardVideoAdImpl vv = new UnionRewardVideoAdImpl(info("vv"), "vv");
        UnifiedVivoRewardVideoAd vivo = new UnifiedVivoRewardVideoAd();
        vv.vivoAd = vivo;
        UnionRewardVideoAdImpl op = new UnionRewardVideoAdImpl(info("op"), "op");
        op.opAd = new com.heytap.msp.mobad.api.ad.RewardVideoAd();
        UnionRewardVideoAdImpl hw = new UnionRewardVideoAdImpl(info("hw"), "hw");
        hw.hwAd = new RewardAd();
        UnionRewardVideoAdImpl pdd = new UnionRewardVideoAdImpl(info("pdd"), "pdd");
        pdd.pddAd = new com.xunmeng.amiibo.rewardvideo.RewardVideoAD();
        UnionRewardVideoAdImpl noah = new UnionRewardVideoAdImpl(info("noah"), "noah");
        noah.noahAd = new RewardedVideoAd();
        AdInfo smbInfo = info("smb");
        smbInfo.sceneId = "scene-9";
        // The source is given as "SMB" in upper case and still reaches the smb ad, which receives
        // scene_id from the info.
        UnionRewardVideoAdImpl smb = new UnionRewardVideoAdImpl(smbInfo, "SMB");
        smb.sigmobAd = new WindRewardVideoAd();
        for (UnionRewardVideoAdImpl ad : Arrays.asList(gdt, ssp, vv, op, hw, pdd, noah, smb)) {
            show(ad);
        }
        assertTrue(gdt.gdtAd.shown && ssp.baiduAd.shown && op.opAd.shown && pdd.pddAd.shown && noah.noahAd.shown);
        assertSame(app.activity, vivo.shownIn);
        // After the vivo ad is shown, the vivoAd field is cleared, while the ad itself records the
        // Activity it was shown in.
        assertNull(vv.vivoAd);
        assertSame(app.activity, hw.hwAd.shownIn);
        // Showing the hw ad attaches a HwRewardListener as its reward listener.
        assertTrue(hw.hwAd.rewardAdListener instanceof HwRewardListener);
        assertEquals("scene-9", smb.sigmobAd.shownWith.get("scene_id"));
        // None of these successful shows sends a report.
        assertEquals(Collections.emptyList(), reports());
    }

    @Test
    public void missingOrUnreadyAdsAreReportedAsNotShown() {
        UnionRewardVideoAdImpl noah = new UnionRewardVideoAdImpl(info("noah"), "noah");
        noah.noahAd = new RewardedVideoAd();
        noah.noahAd.valid = false;
        UnionRewardVideoAdImpl smb = new UnionRewardVideoAdImpl(info("smb"), "smb");
        smb.sigmobAd = new WindRewardVideoAd();
        smb.sigmobAd.ready = false;
        KsRewardVideoAd disabled = new KsRewardVideoAd();
        disabled.adEnable = false;
        // These cases end as ad_no_show: a noah ad that is not valid, an smb ad that is not ready,
        // a gdt source with no ad set and an unknown source "xyz". The disabled ks ad is still
        // shown.
        for (UnionRewardVideoAdImpl ad : Arrays.asList(noah, smb, new UnionRewardVideoAdImpl(info("gdt"), "gdt"),
                new UnionRewardVideoAdImpl(info("xyz"), "xyz"), new UnionRewardVideoAdImpl(disabled, info("ks")))) {
            show(ad);
        }
        // The noah report reads exactly "ad_no_show {adSource=noah}", so each ad_no_show names its
        // source.
        assertEquals(Arrays.asList("ad_no_show {adSource=noah}", "ad_no_show", "ad_no_show", "ad_no_show"),
                Arrays.asList(reports().get(0), reportNames().get(1), reportNames().get(2), reportNames().get(3)));
        assertTrue(reports().get(1).contains("adSource=smb") && reports().get(3).contains("adSource=xyz"));
        // There are four reports, and the disabled ks ad adds none, while the app hears nothing at
        // all.
        assertEquals(4, reports().size());
        assertTrue(disabled.shown);
        assertEquals(Collections.emptyList(), app.heard);
    }

    @Test
    public void validityPriceIdAndFlagsFollowTheAdInfo() throws Exception {
        AdInfo info = info("gdt");
        UnionRewardVideoAdImpl gdt = new UnionRewardVideoAdImpl(info, "gdt");
        // With no gdt ad set, isValid is true. It turns false when the ad reports itself invalid.
        assertTrue(gdt.isValid());
        gdt.gdtAd = new com.qq.e.ads.rewardvideo.RewardVideoAD();
        gdt.gdtAd.valid = false;
        assertFalse(gdt.isValid());
        // With validMillis at 1 and 5 ms of sleep, the ad's valid time has passed, so isValid is
        // false even though the ad is valid again.
        info.validMillis = 1;
        gdt.gdtAd.valid = true;
        Thread.sleep(5);
        assertFalse(gdt.isValid());

        // getCpm returns cpm "12" for a gdt source and adxCpm "30" once the source is "adx".
        info.cpm = "12";
        info.adxCpm = "30";
        assertEquals("12", gdt.getCpm());
        info.source = "adx";
        assertEquals("30", gdt.getCpm());
        // For a gdt wrapper the id comes from the info as "gdt-1", while an adx ad supplies its
        // own id, "x9".
        assertEquals("gdt-1", gdt.getId());
        assertEquals("x9", new UnionRewardVideoAdImpl(new LiquidRewardVideoAd("x9"), info).getId());
        // A null info gives a cpm of "0" and makes isApp true.
        assertEquals("0", new UnionRewardVideoAdImpl(null, "gdt").getCpm());

        // isApp follows info.app, and isClose is true when info.close is "1".
        assertFalse(gdt.isApp() || gdt.isClose());
        info.app = true;
        info.close = "1";
        assertTrue(gdt.isApp() && gdt.isClose());
        assertTrue(new UnionRewardVideoAdImpl(null, "gdt").isApp());
        assertEquals("0", gdt.getCacheTime());
    }
}
