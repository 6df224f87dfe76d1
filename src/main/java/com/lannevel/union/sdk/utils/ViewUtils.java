/*
 * Finds the click tip view in the current activity's window by its tag and removes it.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * 视图工具
 */
public class ViewUtils {
    /**
     * The tag of the tip view that asks the user to click an ad.
     */
    public static final String CLICK_VIEW_TIPS = "click_view_tips";

    /**
     * Takes the click tip view out of the current activity, if it shows one.
     */
    public static void removeClickViewTips() {
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (activity == null) {
            return;
        }
        // Searches the whole window's view tree and returns the first view whose tag equals the
        // string, so one call removes at most one tip.
        View tips = activity.getWindow().getDecorView().findViewWithTag(CLICK_VIEW_TIPS);
        if (tips != null && tips.getParent() instanceof ViewGroup) {
            ((ViewGroup) tips.getParent()).removeView(tips);
        }
    }
}
