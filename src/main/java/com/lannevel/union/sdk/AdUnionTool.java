/*
 * Holds the SDK's one application context. The app sets it once through init, before any ad is
 * shown, and helpers such as AdInstaller read it.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;

import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * 聚合SDK入口 The app hands the SDK its context once, before any ad is shown.
 */
public class AdUnionTool {
    /**
     * Created eagerly when the class loads, so every getAdTool call returns this same instance.
     */
    private static final AdUnionTool adTool = new AdUnionTool();
    private Context context;

    public static AdUnionTool getAdTool() {
        return adTool;
    }

    /**
     * Keeps the application's context and starts following the app's activities.
     */
    public void init(Context context) {
        // Only the application context is kept, so the static singleton does not hold on to the
        // activity passed in.
        this.context = context.getApplicationContext();
        // Activity tracking starts only when the application context is an Application; otherwise
        // the context is still kept but no lifecycle callbacks are registered.
        if (this.context instanceof Application) {
            ((Application) this.context).registerActivityLifecycleCallbacks(UnionActivityUtils.getInstance());
        }
    }

    /**
     * Null until init has run.
     */
    public Context getContext() {
        return context;
    }
}
