package com.zk.view.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.wrapper.ZkViewSDK;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start of the view host: an app shows a view through ViewManager and drives an SdkViewHost.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewHostExample {

    @Test
    public void showAView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout layout = new FrameLayout(activity);
        activity.setContentView(layout);
        // One callback object serves both the ViewManager view and the SdkViewHost below, so each
        // printed line names its event, not where it came from.
        ZkViewSDK.ViewCallback callback = new ZkViewSDK.ViewCallback() {
            @Override
            public void onTouchMove(MotionEvent e, int activePointerId, int touchSize) {
                System.out.println("app: touch move " + activePointerId);
            }

            @Override
            public void onTouchDown(MotionEvent e, int activePointerId, int touchSize) {
                System.out.println("app: touch down " + activePointerId);
            }

            @Override
            public void onTouchEvent(MotionEvent e1, MotionEvent e2, float activePointerId, float touchSize) {
                System.out.println("app: touch event");
            }

            @Override
            public void onBackPressed() {
                System.out.println("app: back pressed");
            }

            @Override
            public void onViewEvent(View view, Map args) {
                System.out.println("app: view event " + args);
            }

            @Override
            public void onAction(String event, int viewHashCode, int actionId, Map args) {
                System.out.println("app: action " + event + " " + actionId);
            }

            @Override
            public void onStateChanged(String component, int event, int viewHashCode, int actionId, Map args) {
                System.out.println("app: state of " + component + " changed");
            }

            @Override
            public void onStateEnded(String component, int event, int viewHashCode, int actionId, Map args) {
                System.out.println("app: state of " + component + " ended");
            }

            @Override
            public void onStateStarted(String component, int event, int viewHashCode, int actionId, Map args) {
                System.out.println("app: state of " + component + " started");
            }

            @Override
            public void onMessage(String action, int viewId, String desc) {
                System.out.println("app: message " + action + " " + desc);
            }
        };

        ViewManager manager = new ViewManager();
        // attach gets the application context, while createView below gets the activity itself.
        manager.attach(activity.getApplicationContext());
        // The option map is empty, so the view is created with no ZkViewSDK.KEY options.
        View view = manager.createView(activity, "zk://weather", 320, 240, true,
                new HashMap<ZkViewSDK.KEY, Object>(), callback, 0, null, 0);
        layout.addView(view);
        // Drains the tasks queued on the main looper, so anything createView or addView posted has
        // run before the child count is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The cast requires createView to return a HostView; any other View type would throw
        // ClassCastException here.
        System.out.println("made " + ((HostView) view).getViewId() + ", started with "
                + ((HostView) view).getChildCount() + " engine view");
        manager.pauseView(view);
        System.out.println("paused");
        manager.setViewMute(view, true);
        System.out.println("muted");
        manager.removeView(view);
        // The same HostView reference is read after removeView, so the count shows what is left
        // inside it.
        System.out.println("removed: engine views left " + ((HostView) view).getChildCount());

        SdkViewHost host = new SdkViewHost(activity, 7, 0, 0);
        host.createView("zk://clock", callback);
        host.resume();
        host.onTouchDown(null, 0, 1);
        // The action carries the first view's hash code and the empty, immutable map from
        // Collections.emptyMap.
        host.onAction("tap", view.hashCode(), 3, Collections.emptyMap());
        host.onStateStarted("clock", 1, 0, 3, null);
        // The message uses view id 7, the same number the host was built with.
        host.onMessage("open", 7, "detail page");
        host.onBackPressed();
        // destroy is called last; none of the calls above comes after it.
        host.destroy();
        System.out.println("host destroyed");
    }
}
