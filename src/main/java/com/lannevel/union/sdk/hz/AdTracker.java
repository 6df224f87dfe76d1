/*
 * Sends one ad_app_show event that carries the apk path of the app a shown ad advertises.
 */
package com.lannevel.union.sdk.hz;

import android.text.TextUtils;

import com.lannevel.adx.sdk.tracker.ReportHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告应用追踪 Reports the app a shown ad advertises.
 */
public class AdTracker {

    /**
     * Nothing is reported for an ad without an apk path.
     */
    public static void trackShow(String apkPath) {
        // TextUtils.isEmpty is true for both null and an empty string, so neither sends an event.
        if (TextUtils.isEmpty(apkPath)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("apkPath", apkPath);
        ReportHandler.onEvent("ad_app_show", map);
    }
}
