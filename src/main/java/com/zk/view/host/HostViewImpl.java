/*
 * Shows the url's view inside this FrameLayout through an SdkViewHost that is made on the first
 * start. setSize must come before that first start, because the size is read only when the host is
 * made. pause, destroy and setVideoMute do nothing until then. destroy drops the host and all
 * child views, so a later start builds a fresh host and view.
 */
package com.zk.view.host;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * 宿主视图的实现 以一个SdkViewHost显示url对应的视图
 */
public class HostViewImpl extends HostView {
    private Context context;
    private String url;
    private ZkViewSDK.ViewCallback callback;
    private SdkViewHost host;
    private int width;
    private int height;

    /**
     * The view itself lives in the activity, the engine's host in the attached context. The url is
     * the view id.
     */
    public HostViewImpl(Activity activity, Context context, int style, String url,
                        HashMap<ZkViewSDK.KEY, Object> configs, int opType, Map args, ZkViewSDK.ViewCallback l) {
        super(activity != null ? activity : context);
        this.context = context;
        this.url = url;
        this.callback = l;
    }

    /**
     * 0 means the screen's size.
     */
    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String getViewId() {
        return url;
    }

    /**
     * The first start makes the host at the given size and adds its view. Every start resumes it.
     */
    @Override
    public void start() {
        if (null == host) {
            // The host gets this view's hashCode together with the width and height last stored by
            // setSize, which are 0 if setSize was never called.
            host = new SdkViewHost(context, hashCode(), width, height);
            View view = host.createView(url, callback);
            // A null view adds nothing, yet the host is still kept and resumed.
            if (null != view) {
                addView(view);
            }
        }
        // Runs on every start, including the first, right after the host is created.
        host.resume();
    }

    @Override
    public void pause() {
        if (null != host) {
            host.pause();
        }
    }

    @Override
    public void destroy() {
        if (null != host) {
            host.destroy();
            // Clearing the host lets the next start build a new one, and makes pause and
            // setVideoMute do nothing until then.
            host = null;
        }
        removeAllViews();
    }

    @Override
    public void setVideoMute(boolean isMute) {
        if (null != host) {
            host.setMute(isMute);
        }
    }
}
