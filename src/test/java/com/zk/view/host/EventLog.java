/*
 * Records every ViewCallback event as a short string in events, so a test can compare the whole
 * sequence a host delivered, in order, with one expected list. Each entry keeps the event's kind
 * and at most two of its arguments, so different argument values can produce the same entry.
 */
package com.zk.view.host;

import android.view.MotionEvent;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * An app's view callback that writes down each event it gets.
 */
class EventLog implements ZkViewSDK.ViewCallback {
    /**
     * Filled in arrival order and never cleared, so one log gathers every event of a test.
     */
    final List<String> events = new ArrayList<String>();

    @Override
    public void onTouchMove(MotionEvent e, int activePointerId, int touchSize) {
        events.add("move " + activePointerId);
    }

    @Override
    public void onTouchDown(MotionEvent e, int activePointerId, int touchSize) {
        events.add("down " + activePointerId);
    }

    @Override
    public void onTouchEvent(MotionEvent e1, MotionEvent e2, float activePointerId, float touchSize) {
        // activePointerId is a float in this callback, so 4 is written as "touch 4.0".
        events.add("touch " + activePointerId);
    }

    @Override
    public void onBackPressed() {
        events.add("back");
    }

    @Override
    public void onViewEvent(View view, Map args) {
        // args is written by the map's toString, for example "view {k=v}".
        events.add("view " + args);
    }

    @Override
    public void onAction(String event, int viewHashCode, int actionId, Map args) {
        // Only the event name and actionId are kept; viewHashCode and args leave no trace.
        events.add("action " + event + " " + actionId);
    }

    @Override
    public void onStateChanged(String component, int event, int viewHashCode, int actionId, Map args) {
        events.add("changed " + component);
    }

    @Override
    public void onStateEnded(String component, int event, int viewHashCode, int actionId, Map args) {
        events.add("ended " + component);
    }

    @Override
    public void onStateStarted(String component, int event, int viewHashCode, int actionId, Map args) {
        events.add("started " + component);
    }

    @Override
    public void onMessage(String action, int viewId, String desc) {
        events.add("message " + action + " " + desc);
    }
}
