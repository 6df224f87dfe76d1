/*
 * Tests ViewManager: createView returns null until attach has been given an application, then
 * builds HostViewImpl views cached by URL, and the replace flag decides whether a host is started
 * in the view or the view is left empty. It also covers pausing, muting, removing and destroying
 * those views, including removal and destruction done before the main looper has run the work
 * createView posts.
 */
package com.zk.view.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.wrapper.ZkViewSDK;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewManagerTest {

    /**
     * setup takes the activity through create, start and resume, as a shown screen would be.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final ViewManager manager = new ViewManager();

    private HostViewImpl create(String url, boolean replace) {
        View view = manager.createView(activity, url, 300, 200, replace, new HashMap<ZkViewSDK.KEY, Object>(),
                new EventLog(), 0, null, 0);
        // Runs the work createView posted on the main looper, so the host is in place before the
        // test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return (HostViewImpl) view;
    }

    /**
     * Reads the private host field by reflection; renaming it breaks these tests.
     */
    private SdkViewHost host(HostViewImpl view) throws Exception {
        java.lang.reflect.Field field = HostViewImpl.class.getDeclaredField("host");
        field.setAccessible(true);
        return (SdkViewHost) field.get(view);
    }

    @Test
    public void makesCachesAndStartsViewsOnceAttached() throws Exception {
        // Before attach, createView gives null even for valid arguments.
        assertNull(manager.createView(activity, "a", 1, 1, true, null, null, 0, null, 0));
        manager.attach(RuntimeEnvironment.getApplication());

        // With replace true the view gets one child, a 300 wide renderer from the given size, and
        // a host that is not paused.
        HostViewImpl started = create("zk://weather", true);
        assertSame(started, manager.views.get("zk://weather"));
        assertEquals(1, started.getChildCount());
        assertEquals(300, host(started).renderer.width);
        assertFalse(host(started).getViewManager().paused);

        // With replace false the view is still cached under its URL but gets no child.
        HostViewImpl waiting = create("zk://clock", false);
        assertSame(waiting, manager.views.get("zk://clock"));
        assertEquals(0, waiting.getChildCount());
    }

    @Test
    public void pausesMutesRemovesAndDestroysHostViews() throws Exception {
        manager.attach(RuntimeEnvironment.getApplication());
        HostViewImpl view = create("zk://weather", true);
        SdkViewHost host = host(view);

        manager.pauseView(view);
        assertTrue(host.getViewManager().paused);
        manager.setViewMute(view, true);
        assertTrue(host.getViewManager().audioMute);
        // removeView destroys the host, empties the view and drops it from the cache.
        manager.removeView(view);
        assertTrue(host.getViewManager().destroyed);
        assertEquals(0, view.getChildCount());
        assertFalse(manager.views.containsKey("zk://weather"));

        HostViewImpl other = create("zk://clock", true);
        SdkViewHost otherHost = host(other);
        // destroyView destroys the host but leaves the view cached under its URL.
        manager.destroyView(other);
        assertTrue(otherHost.getViewManager().destroyed);
        assertSame(other, manager.views.get("zk://clock"));

        // Removed before the looper runs, this view never gains a child and is gone from the
        // cache; destroyed before the looper runs, the next one never gains a child either.
        HostViewImpl early = (HostViewImpl) manager.createView(activity, "zk://news", 300, 200, true, null, null, 0,
                null, 0);
        manager.removeView(early);
        shadowOf(Looper.getMainLooper()).idle();
        HostViewImpl ended = (HostViewImpl) manager.createView(activity, "zk://mail", 300, 200, true, null, null, 0,
                null, 0);
        manager.destroyView(ended);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(manager.views.containsKey("zk://news"));
        assertEquals(0, early.getChildCount());
        assertEquals(0, ended.getChildCount());
    }
}
