/*
 * Builds the SDK's ad events and sends them through ReportHandler.onEvent. Every report except
 * reportError goes through send. send starts from a fresh map of the ad's non-null parameters and
 * adds at most one extra key, such as duration or adSource. reportError builds its own map from a
 * request id, source, code and message instead of an AdInfo.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.model.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件上报 Each report sends one event with the ad's parameters and its own values. A null
 * adInfo sends the event with no ad parameters.
 */
public final class AdEventReporter {

    /**
     * A new map of the ad's parameters that are set; empty for a null adInfo.
     */
    public static Map<String, String> buildParams(AdInfo adInfo) {
        // A new map on each call, so a caller can add keys to it without affecting any other
        // report.
        Map<String, String> map = new HashMap<String, String>();
        if (adInfo != null) {
            put(map, "id", adInfo.id);
            put(map, "requestId", adInfo.requestId);
            put(map, "slotId", adInfo.slotId);
            put(map, "source", adInfo.source);
            put(map, "sourceTag", adInfo.sourceTag);
            put(map, "cpm", adInfo.cpm);
            put(map, "wfSort", adInfo.wfSort);
            put(map, "cacheTime", adInfo.cacheTime);
        }
        return map;
    }

    private static void put(Map<String, String> map, String key, String value) {
        // Null fields are dropped rather than sent as null. An ad with only id a and source tt
        // gives {id=a, source=tt}.
        if (value != null) {
            map.put(key, value);
        }
    }

    private static void send(String event, AdInfo adInfo, String key, String value) {
        Map<String, String> map = buildParams(adInfo);
        // The extra key is added even when its value is null; only a null key skips it.
        if (key != null) {
            // A key that is also an ad parameter would replace it. The callers here use duration
            // and adSource, which are not among those keys, so source and adSource both survive.
            map.put(key, value);
        }
        ReportHandler.onEvent(event, map);
    }

    public static void reportRender(AdInfo adInfo) {
        send("ad_render", adInfo, null, null);
    }

    public static void reportShow(AdInfo adInfo) {
        send("ad_show", adInfo, null, null);
    }

    public static void reportImpression(AdInfo adInfo) {
        send("ad_impression", adInfo, null, null);
    }

    public static void reportClick(AdInfo adInfo) {
        send("ad_click", adInfo, null, null);
    }

    public static void reportClose(AdInfo adInfo) {
        send("ad_close", adInfo, null, null);
    }

    public static void reportSkip(AdInfo adInfo) {
        send("ad_skip", adInfo, null, null);
    }

    public static void reportComplete(AdInfo adInfo) {
        send("ad_complete", adInfo, null, null);
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        send("ad_video_complete", adInfo, null, null);
    }

    public static void reportRewardVerify(AdInfo adInfo) {
        send("ad_reward_verify", adInfo, null, null);
    }

    public static void reportReward(AdInfo adInfo) {
        send("ad_reward", adInfo, null, null);
    }

    /**
     * The time from show to close of a reward video.
     */
    public static void reportDuration(AdInfo adInfo, long millis) {
        // The duration is sent as decimal text: 1500 ms for an ad with id a sends {id=a,
        // duration=1500} as ad_duration.
        send("ad_duration", adInfo, "duration", String.valueOf(millis));
    }

    /**
     * The time from show to close of a full-screen video.
     */
    public static void reportPlayDuration(AdInfo adInfo, long millis) {
        send("ad_play_duration", adInfo, "duration", String.valueOf(millis));
    }

    /**
     * The time a draw video played before a pause.
     */
    public static void reportVideoPlayDuration(AdInfo adInfo, long millis) {
        send("ad_video_play_duration", adInfo, "duration", String.valueOf(millis));
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        send("ad_download_start", adInfo, null, null);
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        send("ad_download_finish", adInfo, null, null);
    }

    public static void reportNoShow(AdInfo adInfo, String source) {
        send("ad_no_show", adInfo, "adSource", source);
    }

    public static void reportFallback(AdInfo adInfo, String source) {
        send("ad_fallback", adInfo, "adSource", source);
    }

    public static void reportError(String requestId, String source, int code, String msg) {
        Map<String, String> map = new HashMap<String, String>();
        // String.valueOf turns a null requestId into the text null, while source and msg are put
        // as given, null included.
        map.put("requestId", String.valueOf(requestId));
        map.put("source", source);
        // The code is sent as decimal text, so -1 becomes "-1".
        map.put("code", String.valueOf(code));
        map.put("msg", msg);
        ReportHandler.onEvent("ad_error", map);
    }
}
