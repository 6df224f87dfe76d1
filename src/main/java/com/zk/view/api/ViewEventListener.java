/*
 * Declares the callbacks an app implements to receive what a host forwards from a view: touch
 * moves and downs with the active pointer id and touch count, back presses, view events, actions,
 * the start, change and end of states, and messages.
 */
package com.zk.view.api;

import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * 应用的视图事件监听 由宿主转发视图中的触摸、返回键、动作、状态及消息
 */
public interface ViewEventListener {

    void onTouchMove(MotionEvent e, int activePointerId, int touchSize);

    void onTouchDown(MotionEvent e, int activePointerId, int touchSize);

    /**
     * Unlike the other touch callbacks, this one carries two events, and its pointer id and touch
     * size are floats.
     */
    void onTouchEvent(MotionEvent e1, MotionEvent e2, float activePointerId, float touchSize);

    void onBackPressed();

    void onViewEvent(View view, Map args);

    void onAction(String event, int viewHashCode, int actionId, Map args);

    void onStateChanged(String component, int event, int viewHashCode, int actionId, Map args);

    void onStateEnded(String component, int event, int viewHashCode, int actionId, Map args);

    void onStateStarted(String component, int event, int viewHashCode, int actionId, Map args);

    void onMessage(String action, int viewId, String desc);
}
