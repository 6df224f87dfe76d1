/*
 * Checks that SplashAdHolder places one network's splash view into a container and passes that
 * network's callbacks on to UnionSplashAd.InteractionListener, either from a constructor that
 * takes the network's splash object or from a source name plus a setter. All tests share one
 * container and one listener, which logs each event as a short string in heard, so the order of
 * events is compared as a list. Rendering always goes through render(), which first adds a
 * placeholder child. That placeholder shows whether the holder replaced the container's content or
 * left it alone. Reports are read through AdFixture.reportNames().
 */
package com.lannevel.union.sdk.banner;

import static com.lannevel.union.sdk.banner.AdFixture.info;
import static com.lannevel.union.sdk.banner.AdFixture.reportNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.qq.e.ads.splash.SplashAD;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashAdHolderTest {

    private final AdFixture app = new AdFixture();
    private final FrameLayout container = new FrameLayout(app.activity);
    /**
     * Each entry records whether the view passed in was non-null, for example "show true" or
     * "click false", so tests can tell which networks hand over a view.
     */
    private final List<String> heard = new ArrayList<String>();
    private final UnionSplashAd.InteractionListener listener = new UnionSplashAd.InteractionListener() {
        @Override
        public void onAdShow(View view) {
            heard.add("show " + (view != null));
        }

        @Override
        public void onAdClick(View view) {
            heard.add("click " + (view != null));
        }

        @Override
        public void onAdSkip() {
            heard.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            heard.add("time over");
        }
    };

    /**
     * The placeholder child makes a failed render visible: the container keeps it. After a
     * successful render the container holds only the ad's view, so its child count is 1.
     */
    private boolean render(SplashAdHolder holder) {
        holder.setInteractionListener(listener);
        container.addView(new View(app.activity));
        return holder.render(container);
    }

    @Test
    public void ttSplashRendersReportsAndTellsTheApp() {
        CSJSplashAd tt = new CSJSplashAd(app.activity);
        // The download interaction type is set before render so that the download callbacks driven
        // below lead to download reports.
        tt.interactionType = TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        assertTrue(render(new SplashAdHolder(tt, info("tt"))));
        assertEquals(1, container.getChildCount());
        // The view attached to the container is the very object from getSplashView(), not a
        // wrapper around it.
        assertSame(tt.getSplashView(), container.getChildAt(0));
        tt.splashAdListener.onSplashAdShow(tt);
        tt.splashAdListener.onSplashAdClick(tt);
        // A close with argument 1 reaches the app as onAdSkip but is reported as ad_close.
        tt.splashAdListener.onSplashAdClose(tt, 1);
        // Two progress callbacks and two finished callbacks for the same id produce exactly one
        // ad_download_start and one ad_download_finish, so each stage is reported once.
        tt.downloadListener.onDownloadActive(10, 1, "a.apk", "A");
        tt.downloadListener.onDownloadActive(10, 5, "a.apk", "A");
        tt.downloadListener.onDownloadFinished(10, "a.apk", "A");
        tt.downloadListener.onDownloadFinished(10, "a.apk", "A");
        assertEquals(Arrays.asList("show true", "click true", "skip"), heard);
        assertEquals(Arrays.asList("ad_render", "ad_show", "ad_click", "ad_close", "ad_download_start", "ad_download_finish"),
                reportNames());
    }

    @Test
    public void adxAndKsTellTheAppTheirSplashEvents() {
        LiquidSplashAd adx = new LiquidSplashAd(app.activity);
        assertTrue(render(new SplashAdHolder(adx, info("adx"))));
        assertSame(adx.getView(), container.getChildAt(0));
        // The adx listener's four events reach the app unchanged and in order, each carrying a
        // non-null view where one applies.
        adx.interactionListener.onAdShow(adx.getView());
        adx.interactionListener.onAdClick(adx.getView());
        adx.interactionListener.onAdSkip();
        adx.interactionListener.onAdTimeOver();

        KsSplashScreenAd ks = new KsSplashScreenAd();
        assertTrue(render(new SplashAdHolder(ks, info("ks"))));
        // The ks splash view is attached with MATCH_PARENT height, so it fills the container
        // vertically.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, container.getChildAt(0).getLayoutParams().height);
        // The ks mapping: show start and click arrive with a null view, show end becomes time
        // over, and both a skip and a show error become skip.
        ks.interactionListener.onAdShowStart();
        ks.interactionListener.onAdClicked();
        ks.interactionListener.onAdShowEnd();
        ks.interactionListener.onSkippedAd();
        ks.interactionListener.onAdShowError(1, "timeout");
        assertEquals(Arrays.asList("show true", "click true", "skip", "time over", "show false", "click false",
                "time over", "skip", "skip"), heard);
        // Both ads together yield a single ad_render, ad_show and ad_click, so most of these
        // callbacks only reach the app and add no report.
        assertEquals(Arrays.asList("ad_render", "ad_show", "ad_click"), reportNames());
    }

    @Test
    public void otherNetworksPutTheirViewInTheContainer() {
        // These holders get their ad through a setter after being built from a source name alone.
        // The vivo holder takes a ready-made View, which becomes the container's only child.
        SplashAdHolder vv = new SplashAdHolder("vv");
        View vivoView = new View(app.activity);
        vv.setVivoSplashAdView(vivoView);
        assertTrue(render(vv));
        assertSame(vivoView, container.getChildAt(0));
        SplashAdHolder gdt = new SplashAdHolder("gdt");
        gdt.setSplashAd(new SplashAD());
        SplashAdHolder ssp = new SplashAdHolder("ssp");
        ssp.setBdSplashAd(new SplashAd());
        SplashAdHolder noah = new SplashAdHolder("noah");
        noah.setNoahSplashAd(new com.noah.api.SplashAd());
        // The container keeps exactly one child after each render, so every holder replaces
        // whatever the previous holder left there.
        for (SplashAdHolder holder : Arrays.asList(gdt, ssp, noah)) {
            assertTrue(render(holder));
            assertEquals(1, container.getChildCount());
        }
        // There is one ad_render per successful holder, four in all, and no other report.
        assertEquals(Collections.nCopies(4, "ad_render"), reportNames());
    }

    @Test
    public void noContainerOrNoMatchingAdRendersNothing() {
        // A null container makes render return false before any view or report is produced.
        assertFalse(new SplashAdHolder(new CSJSplashAd(app.activity), info("tt")).render(null));
        assertFalse(render(new SplashAdHolder("gdt")));
        // A gdt SplashAD set on a holder whose source is "ks" does not match that source, so
        // render returns false.
        SplashAdHolder mismatched = new SplashAdHolder("ks");
        mismatched.setSplashAd(new SplashAD());
        assertFalse(render(mismatched));
        // The two failed render() calls leave both of their placeholders in the container, and
        // nothing is reported.
        assertEquals(2, container.getChildCount());
        assertEquals(Collections.emptyList(), reportNames());
    }
}
