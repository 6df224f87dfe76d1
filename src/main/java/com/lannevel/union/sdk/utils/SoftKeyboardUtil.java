/*
 * Keeps the soft keyboard hidden on the app's activity recorded by UnionActivityUtils. A Runnable
 * hides the keyboard and posts itself again every CHECK_MILLIS on the main thread.
 * startCheckKeyboardStatus begins that loop and stopCheckKeyboardStatus ends it.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘检查 While an ad shows, the soft keyboard of the app's activity that showed it is kept
 * hidden, checked every half second.
 */
public class SoftKeyboardUtil {
    private static final long CHECK_MILLIS = 500;
    private static final SoftKeyboardUtil instance = new SoftKeyboardUtil();
    /**
     * Bound to the main looper, so the check runs on the UI thread whichever thread starts it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            Activity activity = UnionActivityUtils.getInstance().getCurrentNotAdActivity();
            if (activity != null) {
                InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                manager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
            }
            // Posting itself again keeps the loop going even when no activity is recorded; only
            // removeCallbacks ends it.
            handler.postDelayed(this, CHECK_MILLIS);
        }
    };

    public static SoftKeyboardUtil getInstance() {
        return instance;
    }

    public void startCheckKeyboardStatus() {
        // Removing first stops repeated starts from running two loops at once.
        handler.removeCallbacks(check);
        handler.post(check);
    }

    public void stopCheckKeyboardStatus() {
        handler.removeCallbacks(check);
    }
}
