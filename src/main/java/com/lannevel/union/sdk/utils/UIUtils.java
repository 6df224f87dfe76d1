/*
 * Reads the screen's size from the context's display metrics.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸 Both are 0 without a context.
 */
public class UIUtils {

    public static float getScreenWidthDp(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Pixels divided by density give dp: a screen 1080 px wide at density 3.0 is 360 dp.
        return metrics.widthPixels / metrics.density;
    }

    /**
     * Pixels.
     */
    public static float getHeight(Context context) {
        if (context == null) {
            return 0;
        }
        // Unlike the width, the height is not converted to dp.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
