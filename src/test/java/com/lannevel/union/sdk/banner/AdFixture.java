/*
 * Sets up the app side each test needs and records what listeners hear. The constructor resets SDK
 * state that outlives a single test: bidding off, the adx manager's vivo and close flags off, and
 * its preloaded list cleared. It then initialises the union tool with the application and builds a
 * set-up activity. The listener methods append short words to heard in call order. Static helpers
 * build AdInfo objects, drain the main looper, and read back what was logged under the
 * ReportHandler tag.
 */
package com.lannevel.union.sdk.banner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.model.AdInfo;
import com.lannevel.union.sdk.preload.AdManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * An app that has handed the SDK its context and shows ads in its activity, with listeners that
 * write down what they hear, and the events the SDK reported.
 */
class AdFixture implements UnionRewardVideoAd.UnionRewardAdInteractionListener,
        UnionFullScreenVideoAd.UnionFullScreenAdInteractionListener {

    final List<String> heard = new ArrayList<String>();
    final Activity activity;

    AdFixture() {
        // These are static or singleton fields, so each new fixture resets them to keep one test
        // from seeing another's leftovers.
        AdManager.bidding = false;
        AdTool.AdxManager manager = AdTool.getAdTool().getAdxManager();
        manager.vivoEnable = false;
        manager.close = false;
        manager.preloaded.clear();
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * For source "tt" this gives id "tt-1", requestId "req-tt" and slotId "slot-tt".
     */
    static AdInfo info(String source) {
        AdInfo info = new AdInfo();
        info.id = source + "-1";
        info.requestId = "req-" + source;
        info.slotId = "slot-" + source;
        info.source = source;
        return info;
    }

    static void idle() {
        // Runs every task already due on the main looper without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The reported events in order, each as "name {params}".
     */
    static List<String> reports() {
        List<String> events = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportHandler")) {
            events.add(item.msg);
        }
        return events;
    }

    static List<String> reportNames() {
        List<String> names = new ArrayList<String>();
        for (String event : reports()) {
            // Keeps the text before the first space, so "ad_show {sourceTag=tt}" gives "ad_show".
            // A message with no space makes indexOf return -1, and substring then throws.
            names.add(event.substring(0, event.indexOf(' ')));
        }
        return names;
    }

    @Override
    public void onAdShow() {
        heard.add("show");
    }

    @Override
    public void onAdVideoBarClick() {
        heard.add("click");
    }

    @Override
    public void onVideoComplete() {
        heard.add("complete");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int adIndex, int rewardAmount, String rewardName) {
        // This overload also records the index and the amount, so heard shows which of the two
        // reward callbacks fired.
        heard.add("reward " + rewardVerify + " " + adIndex + " " + rewardAmount);
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        heard.add("reward " + rewardVerify);
    }

    @Override
    public void onAdClose() {
        heard.add("close");
    }

    @Override
    public void onVideoError() {
        heard.add("error");
    }

    @Override
    public void onSkippedVideo() {
        heard.add("skip");
    }
}
