/*
 * Declares what an engine calls on its host. The host receives touches, view events, actions,
 * state changes, messages and extended events. It also supplies bitmaps and textures, plays sounds
 * and music, vibrates, starts activities, and hears when the engine is ready or needs a refresh.
 * Its event callbacks match those of ViewEventListener, with onTouchUp and onExtendedEvent added.
 */
package com.zk.view.api;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import java.util.Map;

/**
 * 视图引擎的宿主 引擎通过它上报事件、播放声音、震动及创建纹理
 */
public interface ViewHost {

    void onTouchMove(MotionEvent e, int activePointerId, int touchSize);

    void onTouchDown(MotionEvent e, int activePointerId, int touchSize);

    void onTouchUp(MotionEvent e, int activePointerId, int touchSize);

    void onTouchEvent(MotionEvent e1, MotionEvent e2, float activePointerId, float touchSize);

    /**
     * Returns a Texture rather than a raw Bitmap, sized w by h with the given pixel config.
     */
    Texture createBitmap(int w, int h, Bitmap.Config config);

    Texture createTexture(String id, float density, int round);

    void onReady();

    void vibrateShort();

    void vibrate2(long millis);

    void startActivity(Intent intent);

    void onBackPressed();

    void onViewEvent(View view, Map args);

    void loadSound(String res);

    /**
     * Gain, looping and keep are chosen on each call, and the sound is named by the same resource
     * string that loadSound takes.
     */
    void playSound(String res, float gain, boolean loop, boolean keep);

    void onAction(String event, int viewHashCode, int actionId, Map args);

    void onStateChanged(String component, int event, int viewHashCode, int actionId, Map args);

    void onStateEnded(String component, int event, int viewHashCode, int actionId, Map args);

    void onStateStarted(String component, int event, int viewHashCode, int actionId, Map args);

    void onMessage(String action, int viewId, String desc);

    void onExtendedEvent(String event, String[] extraKeys, String scene, String[] extraValues, String udMsg,
                         String javaExMsg, String[] traceMsg, String[] baseKeys);

    void playMusic(String url, String[] option);

    void refresh();
}
