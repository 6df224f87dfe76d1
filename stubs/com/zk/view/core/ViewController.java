/*
 * Stand-in for the view engine's controller (com.zk.view.core.ViewController), which is not part of
 * this project. It makes a plain View for a view id and keeps the state the host sets on it, so that
 * SdkViewHost runs; the real engine lays out and draws the view's content.
 */
package com.zk.view.core;

import android.content.Context;
import android.view.View;

import com.zk.view.api.ViewEventListener;
import com.zk.view.api.ViewHost;

import java.util.HashMap;

public class ViewController {
    public final Context context;
    public int viewId;
    public boolean audioMute;
    public boolean paused;
    public boolean destroyed;
    public final HashMap<String, String> properties = new HashMap<String, String>();

    public ViewController(Context context, ViewHost host) {
        this.context = context;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public View createView(String viewId, ViewEventListener listener) {
        View view = new View(context);
        view.setTag(viewId);
        return view;
    }

    public void setAudioMute(boolean mute) {
        this.audioMute = mute;
    }

    public boolean isAudioMute() {
        return audioMute;
    }

    public void setProperty(String name, String value) {
        properties.put(name, value);
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public void onDestroy() {
        destroyed = true;
    }
}
