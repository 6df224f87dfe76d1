/*
 * Holds the countdown text view of a ks draw-video ad; no constructor finds it, so callers assign
 * the field themselves.
 */
package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * ks Draw视频 倒计时
 */
public class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;
}
