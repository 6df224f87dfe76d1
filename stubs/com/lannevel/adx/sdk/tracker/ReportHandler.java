/*
 * Stand-in for the ad exchange SDK's report client. The report server is not part of this project:
 * each event and its parameters are written to the log under the tag "ReportHandler", so a run can
 * read them.
 */
package com.lannevel.adx.sdk.tracker;

import android.util.Log;

import java.util.Map;

public class ReportHandler {

    public static void onEvent(String event, Map<String, String> params) {
        Log.i("ReportHandler", event + " " + params);
    }
}
