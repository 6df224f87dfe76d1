/*
 * Declares the life cycle a host view must support on top of a FrameLayout: a size, an id, start,
 * pause, destroy and video mute, all left to subclasses.
 */
package com.zk.view.host;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 宿主视图 由ViewManager创建、缓存并控制其生命周期
 */
public abstract class HostView extends FrameLayout {

    public HostView(Context context) {
        super(context);
    }

    public abstract void setSize(int width, int height);

    public abstract String getViewId();

    public abstract void start();

    public abstract void pause();

    public abstract void destroy();

    public abstract void setVideoMute(boolean isMute);
}
