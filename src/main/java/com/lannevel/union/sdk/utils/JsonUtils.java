/*
 * Turns a Bundle's entries into the text of one JSON object, each value converted by
 * JSONObject.wrap.
 */
package com.lannevel.union.sdk.utils;

import android.os.Bundle;

import org.json.JSONObject;

/**
 * JSON工具
 */
public class JsonUtils {

    /**
     * The bundle's entries as a JSON object; "" for no bundle.
     */
    public static String getJson(Bundle bundle) {
        if (bundle == null) {
            return "";
        }
        JSONObject json = new JSONObject();
        try {
            for (String key : bundle.keySet()) {
                json.put(key, JSONObject.wrap(bundle.get(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
