/*
 * Hosts one SDK view on Android: it owns the ViewController that builds the view, the Renderer
 * that draws it, a SoundPool for short sounds and an AudioPlayer for music. Touch, action, state
 * and message callbacks coming back from that side are passed on to the listener given to the
 * latest createView call, when one is set. The active flag is set by pause and resume, and it
 * decides whether music resumes and how playMusic starts. destroy releases the renderer and the
 * sound pool, after which the drawing calls return null or do nothing.
 */
package com.zk.view.host;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.zk.view.api.Texture;
import com.zk.view.api.ViewEventListener;
import com.zk.view.api.ViewHost;
import com.zk.view.audio.AudioPlayer;
import com.zk.view.core.ViewController;
import com.zk.view.render.Renderer;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * zk SDK相关的host 包括显示等相关API
 */
public class SdkViewHost implements ViewHost {
    protected Renderer renderer;
    /**
     * Set to false by pause and to true by resume; it starts out false, so resumeAudio does
     * nothing until resume has run.
     */
    private boolean active;
    private Context context;
    private AudioPlayer audio;
    private SoundPool soundPool;
    /**
     * Id of the last stream started by playSound, with 0 meaning none. Only this one stream is
     * stopped when a later play is not kept.
     */
    private int streamId;
    private boolean muted = false;
    private View view;
    /**
     * Maps a sound path to the id SoundPool gave it; created on the first loadSound.
     */
    private HashMap<String, Integer> soundIds;
    private ViewEventListener listener;
    private ViewController viewController;

    public SdkViewHost(Context context, int viewId, int width, int height) {
        this.context = context;
        viewController = new ViewController(context, this);
        viewController.setViewId(viewId);
        renderer = new Renderer();
        // 宽高为0时使用屏幕的实际尺寸
        if (width == 0 || height == 0) {
            updateScreenSize();
            // The shorter side goes first. A 1080x2340 screen leaves screenWidth 2340 and
            // screenHeight 1080, so the renderer gets 1080 by 2340. With no context, both fields
            // stay 0.
            renderer.setSize(screenHeight, screenWidth);
        } else {
            renderer.setSize(width, height);
        }

        renderer.setMode(0);

        renderer.setHost(this);
    }

    /**
     * Called from resume after active has been set to true, so the check passes there; music is
     * paused or stopped elsewhere only through stopAudio.
     */
    private void resumeAudio() {
        if (active) {
            if (null != audio) {
                audio.resume();
            }
        }
    }

    private void stopAudio() {
        if (null != audio) {
            audio.stop();
        }
    }

    public int screenWidth;
    public int screenHeight;

    private void updateScreenSize() {
        if (null == context) {
            return;
        }
        // DisplayMetrics alone can report less than the full panel, so on newer API levels the raw
        // or real size replaces it below. If a reflective call fails, the trace is printed and the
        // metric size is kept.
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();

        display.getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        // API levels 14 to 16 expose the full size only through the hidden getRawWidth and
        // getRawHeight methods.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Method mRawWidth = Display.class.getMethod("getRawWidth");
                screenWidth = (Integer) mRawWidth.invoke(display);
                Method mRawHeight = Display.class.getMethod("getRawHeight");
                screenHeight = (Integer) mRawHeight.invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // From API 17 on, getRealSize fills a Point with the full display size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display,
                        realSize);
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 保证宽为较长的一边
        if (screenWidth <= screenHeight) {
            int shorter = screenWidth;
            screenWidth = screenHeight;
            screenHeight = shorter;
        }
        this.screenHeight = screenHeight;
        this.screenWidth = screenWidth;
    }

    /**
     * The view is built only on the first call, so later calls ignore viewId and return the cached
     * view. The listener, however, is replaced on every call.
     */
    public synchronized View createView(String viewId, ViewEventListener l) {
        this.listener = l;
        if (view == null) {
            view = viewController.createView(viewId, l);
        }
        return view;
    }

    @Override
    public void onTouchMove(MotionEvent e, int activePointerId, int touchSize) {
        if (this.listener != null) {
            this.listener.onTouchMove(e, activePointerId, touchSize);
        }
    }

    @Override
    public void onTouchDown(MotionEvent e, int activePointerId, int touchSize) {
        if (this.listener != null) {
            this.listener.onTouchDown(e, activePointerId, touchSize);
        }
    }

    @Override
    public Texture createBitmap(int w, int h, Bitmap.Config config) {
        if (null != renderer) {
            return renderer.createBitmap(w, h, config);
        }
        return null;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void vibrateShort() {
        // Goes through the renderer for a fixed 300 ms. vibrate2 instead calls the system Vibrator
        // directly and only prints any exception it throws.
        renderer.vibrate(300L);
    }

    @Override
    public void vibrate2(long millis) {
        try {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(millis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Any failure to launch is swallowed, so the caller cannot tell whether the activity
        // started.
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
        }
    }

    @Override
    public void onTouchUp(MotionEvent e, int activePointerId, int touchSize) {

    }

    @Override
    public Texture createTexture(String id, float density, int round) {
        if (null != renderer) {
            return renderer.createTexture(id, density, round);
        }
        return null;
    }

    @Override
    public void onTouchEvent(MotionEvent e1, MotionEvent e2, float activePointerId, float touchSize) {
        if (this.listener != null) {
            this.listener.onTouchEvent(e1, e2, activePointerId, touchSize);
        }
    }

    @Override
    public void onBackPressed() {
        if (this.listener != null) {
            this.listener.onBackPressed();
        }
    }

    @Override
    public void onViewEvent(View view, Map args) {
        if (this.listener != null) {
            this.listener.onViewEvent(view, args);
        }
    }

    @Override
    public void loadSound(String res) {
        try {
            if (null == soundIds) {
                soundIds = new HashMap<String, Integer>();
            }
            if (null == soundPool) {
                // The pool allows up to 10 streams at once on the music stream type.
                soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            }
            // SoundPool.load works asynchronously and returns the id at once. Loading the same
            // path again stores a new id over the old one.
            soundIds.put(res, soundPool.load(res, 1));
        } catch (Throwable t) {
        }
    }

    @Override
    public void playSound(String res, float gain, boolean loop, boolean keep) {
        try {
            if (muted) {
                return;
            }
            // Unless keep is set, the previous stream is stopped first. Calling playSound(path,
            // 0.5f, true, false) stops the last stream and then plays at volume 0.5 on both
            // channels with loop count -1, which repeats until stopped.
            if (!keep && streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }
            int circle = 0;
            if (loop) {
                circle = -1;
            }
            Integer sound = null != soundIds ? soundIds.get(res) : null;
            // A sound that was never loaded is loaded here on demand before it is played.
            if (sound == null) {
                loadSound(res);
                sound = soundIds.get(res);
            }
            streamId = soundPool.play(sound, gain, gain, 0, circle, 1.0f);
        } catch (Throwable t) {
        }

    }

    @Override
    public void onAction(String event, int viewHashCode, int actionId, Map args) {
        if (this.listener != null) {
            this.listener.onAction(event, viewHashCode, actionId, args);
        }

    }

    @Override
    public void onStateChanged(String component, int event, int viewHashCode, int actionId, Map args) {
        if (this.listener != null) {
            this.listener.onStateChanged(component, event, viewHashCode, actionId, args);
        }
    }

    @Override
    public void onStateEnded(String component, int event, int viewHashCode, int actionId, Map args) {
        if (this.listener != null) {
            this.listener.onStateEnded(component, event, viewHashCode, actionId, args);
        }
    }

    @Override
    public void onStateStarted(String component, int event, int viewHashCode, int actionId, Map args) {
        if (this.listener != null) {
            this.listener.onStateStarted(component, event, viewHashCode, actionId, args);
        }
    }


    @Override
    public void onMessage(String action, int viewId, String desc) {
        // A null action is dropped before it reaches the listener, and any exception the listener
        // throws is swallowed.
        if (null == action) {
            return;
        }
        try {
            if (this.listener != null) {
                this.listener.onMessage(action, viewId, desc);
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onExtendedEvent(String event, String[] extraKeys, String scene, String[] extraValues, String udMsg,
                                String javaExMsg, String[] traceMsg, String[] baseKeys) {
    }

    @Override
    public void playMusic(String url, String[] option) {
        try {
            if (null == audio) {
                // The player is made once and then reused. The active flag is passed on, so a host
                // that was never resumed or has been paused hands false to the player.
                audio = new AudioPlayer(context, viewController);
            }
            audio.play(url, option, active);
        } catch (Throwable e) {

        }
    }

    /**
     * The muted flag is only stored when viewController exists. Muting pauses the sound pool, but
     * unmuting does not resume it.
     */
    public void setMute(boolean isMute) {
        try {
            if (viewController != null) {
                muted = isMute;
                viewController.setAudioMute(isMute);
                // The external mute state is also stored as the string "1" or "0" under this key.
                viewController.setProperty("mute_external", isMute ? "1" : "0");
            }
            if (isMute) {
                if (null != soundPool) {
                    soundPool.autoPause();
                }
            }
        } catch (Throwable t) {
        }
    }

    public ViewController getViewManager() {
        return viewController;
    }

    public void pause() {
        try {
            // active is cleared before the controller pauses, and a later resumeAudio checks it.
            // autoPause pauses every sound pool stream, while the music is stopped through
            // stopAudio.
            active = false;
            viewController.onPause();
            if (null != soundPool) {
                soundPool.autoPause();
            }
            stopAudio();
        } catch (Throwable t) {
        }
    }

    public void resume() {
        try {
            active = true;
            // Only the music is resumed; sound pool streams paused by pause are not resumed here.
            viewController.onResume();
            resumeAudio();
        } catch (Throwable t) {
        }
    }

    @Override
    public void refresh() {
        if (null == renderer) {
            return;
        }
        renderer.refresh();
    }

    /**
     * After this the renderer is null, so createBitmap and createTexture return null and refresh
     * does nothing. The sound pool, its stream and the map are dropped, so the next loadSound or
     * playSound builds them again.
     */
    public void destroy() {
        try {
            viewController.onDestroy();
            if (null != renderer) {
                renderer.release();
                renderer = null;
            }
            if (null != soundPool) {
                soundPool.release();
                soundPool = null;
                streamId = 0;
            }
            if (null != soundIds) {
                soundIds.clear();
                soundIds = null;
            }
            // The music is stopped before the player is released. The field still holds the player
            // afterwards.
            stopAudio();
            if (null != audio) {
                audio.release();
            }
            // Clearing the view means the next createView asks the controller for a new one.
            view = null;
        } catch (Throwable t) {
        }
    }

}
