package com.zk.view.host;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 视图管理器 主要负责视图的创建与管理
 */
public class ViewManager {
    /**
     * Stays null until attach is called, and createView returns null until then.
     */
    private Context context;
    //视图缓存列表
    protected HashMap<String, HostView> views = new HashMap<String, HostView>();
    //Views made and not yet set up on the main thread
    private Set<HostView> pending = new HashSet<HostView>();


    /**
     * 创建视图 视图的初始化在主线程中进行
     *
     * @param url    视图URL
     * @param width  宽度
     * @param height 高度
     * @return 视图 未绑定上下文时返回null
     */
    public View createView(final Activity activity, final String url, final int width, final int height,
                   final boolean replace, HashMap<ZkViewSDK.KEY, Object> configs, ZkViewSDK.ViewCallback l, int opType, Map args, final int style) {
        if (context == null) {
            return null;
        }
        final HostView view = new HostViewImpl(activity, context, style, url, configs, opType, args, l);
        synchronized (this) {
            pending.add(view);
        }
        // 在主线程中初始化视图并加入缓存
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (ViewManager.this) {
                    try {
                        if (null == view) {
                            return;
                        }
                        // A view destroyed or removed before this runs is never sized, cached or
                        // started.
                        if (!pending.remove(view)) {
                            return;
                        }
                        // The context is read again on the main thread. If it is null by then, the
                        // view is never sized, cached or started.
                        if (context == null) {
                            return;
                        }
                        view.setSize(width, height);
                        // The cache is keyed by view id, so a second view with the same id replaces
                        // the first.
                        if (null != views) {
                            views.put(view.getViewId(), view);
                        }
                        // The view is started only when replace is true. Otherwise starting it is left
                        // to the caller.
                        if (replace) {
                            view.start();
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        });
        return view;
    }


    /**
     * 绑定上下文
     *
     * @param mainContext
     */
    public synchronized void attach(Context mainContext) {
        this.context = mainContext;
    }


    /**
     * @param view 视图
     */
    public synchronized void destroyView(View view) {
        try {
            if (null != view) {
                if (view instanceof HostView) {
                    ((HostView) view).destroy();
                    pending.remove(view);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void setViewMute(View view, boolean isMute) {
        try {
            if (null != view) {
                if (view instanceof HostView) {
                    ((HostView) view).setVideoMute(isMute);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 暂停视图
     *
     * @param view 视图
     */
    public synchronized void pauseView(View view) {
        try {
            if (null != view) {
                if (view instanceof HostView) {
                    ((HostView) view).pause();

                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }


    /**
     * 移除视图
     *
     * @param view 视图
     */
    public synchronized void removeView(View view) {
        // The view is destroyed first and then dropped from the views waiting to be set up and from
        // the cache by its id. Anything that is not a HostView is ignored.
        try {
            if (null != view) {
                if (view instanceof HostView) {
                    ((HostView) view).destroy();
                    pending.remove(view);
                    if (null != views && views.containsKey(((HostView) view).getViewId())) {
                        views.remove(((HostView) view).getViewId());
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

}
