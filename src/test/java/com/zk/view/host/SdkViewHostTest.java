/*
 * Tests SdkViewHost under Robolectric: how the constructor sizes its renderer, how host callbacks
 * reach only the most recently registered listener, how sounds go through its private SoundPool
 * and honour mute, how music follows resume and pause, and how vibration, activity starts,
 * bitmaps, textures and refresh behave before and after destroy. Private state is read by
 * reflection, and Robolectric shadows report what the SoundPool, MediaPlayer, Vibrator and
 * application were asked to do.
 */
package com.zk.view.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SdkViewHostTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reads the private soundPool field by reflection, so renaming that field breaks these tests
     * with NoSuchFieldException. Each check reads it afresh, which after destroy gives whatever
     * pool the field holds then.
     */
    private SoundPool soundPool(SdkViewHost host) throws Exception {
        Field field = SdkViewHost.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return (SoundPool) field.get(host);
    }

    @Test
    public void sizeIsGivenOrTheScreensShorterSideFirst() {
        // A nonzero width and height pass straight to the renderer, with mode 0 and the host
        // itself as the renderer's host.
        SdkViewHost sized = new SdkViewHost(app, 1, 300, 200);
        assertEquals(Arrays.asList(300, 200, 0), Arrays.asList(sized.renderer.width, sized.renderer.height, sized.renderer.mode));
        assertSame(sized, sized.renderer.host);

        // A width of 0 makes the host size from the screen instead: the shorter side becomes the
        // renderer width and the longer one its height, so a 1920 by 1080 screen gives a 1080 by
        // 1920 renderer.
        SdkViewHost screen = new SdkViewHost(app, 2, 0, 200);
        assertTrue(screen.screenWidth >= screen.screenHeight && screen.screenHeight > 0);
        assertEquals(Arrays.asList(screen.screenHeight, screen.screenWidth), Arrays.asList(screen.renderer.width, screen.renderer.height));
    }

    @Test
    public void eventsReachTheLatestListener() {
        SdkViewHost host = new SdkViewHost(app, 1, 100, 100);
        // Called before any listener is registered; it must not throw, and no log ever sees it.
        host.onBackPressed();
        EventLog first = new EventLog();
        EventLog second = new EventLog();
        // A second createView returns the same view and swaps in the new listener, while the tag
        // keeps the first URL.
        View view = host.createView("a", first);
        assertSame(view, host.createView("b", second));
        assertEquals("a", view.getTag());

        // None of the calls below reaches first. onTouchUp leaves no entry in second, and neither
        // does the onMessage with a null action.
        host.onTouchDown(null, 1, 1);
        host.onTouchMove(null, 2, 1);
        host.onTouchUp(null, 3, 1);
        // Float arguments here, so the log shows "touch 4.0".
        host.onTouchEvent(null, null, 4, 1);
        host.onBackPressed();
        host.onViewEvent(view, Collections.singletonMap("k", "v"));
        host.onAction("tap", 0, 5, null);
        host.onStateChanged("c", 0, 0, 0, null);
        host.onStateEnded("e", 0, 0, 0, null);
        host.onStateStarted("s", 0, 0, 0, null);
        host.onMessage(null, 0, "dropped");
        host.onMessage("open", 0, "page");
        assertEquals(Collections.emptyList(), first.events);
        assertEquals(Arrays.asList("down 1", "move 2", "touch 4.0", "back", "view {k=v}", "action tap 5", "changed c",
                "ended e", "started s", "message open page"), second.events);
    }

    @Test
    public void soundsPlayThroughThePoolUntilMuted() throws Exception {
        SdkViewHost host = new SdkViewHost(app, 1, 100, 100);
        // The path given to loadSound is the one playSound later plays through the pool.
        host.loadSound("/sounds/tap.ogg");
        host.playSound("/sounds/tap.ogg", 1f, false, false);
        SoundPool pool = soundPool(host);
        assertTrue(shadowOf(pool).wasPathPlayed("/sounds/tap.ogg"));

        host.loadSound("/sounds/bell.ogg");
        // Once muted, playSound plays nothing even with both flags true, and the mute also stores
        // "1" as mute_external in the view manager's properties and sets its audioMute.
        host.setMute(true);
        host.playSound("/sounds/bell.ogg", 1f, true, true);
        assertFalse(shadowOf(pool).wasPathPlayed("/sounds/bell.ogg"));
        assertEquals("1", host.getViewManager().properties.get("mute_external"));
        assertTrue(host.getViewManager().audioMute);
    }

    @Test
    public void soundsNeverLoadedOrPlayedAfterDestroyAreLoadedThenPlayed() throws Exception {
        SdkViewHost host = new SdkViewHost(app, 1, 100, 100);
        // A path never passed to loadSound is still played, so playSound loads on demand.
        host.playSound("/sounds/tap.ogg", 1f, false, false);
        assertTrue(shadowOf(soundPool(host)).wasPathPlayed("/sounds/tap.ogg"));

        // Unlike bitmaps and textures, sound still plays after destroy.
        host.destroy();
        host.playSound("/sounds/bell.ogg", 1f, false, false);
        assertTrue(shadowOf(soundPool(host)).wasPathPlayed("/sounds/bell.ogg"));
    }

    @Test
    public void musicPausesWithTheHostAndResumesOnlyWhileActive() {
        final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Collects each MediaPlayer as it is created, since the host keeps its player private.
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                players.add(player);
            }
        });
        // Gives the shadow player media info for the path the host opens: 60000 ms long, no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, android.net.Uri.parse("/music/theme.mp3")),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        SdkViewHost host = new SdkViewHost(app, 1, 100, 100);
        // The "loop" option makes the player loop; playMusic alone does not start playback while
        // the host has not been resumed.
        host.playMusic("/music/theme.mp3", new String[] { "loop" });
        MediaPlayer player = players.get(0);
        assertFalse(player.isPlaying());
        assertTrue(player.isLooping());

        // resume starts the music, pause stops it, and a later resume starts it again; the view
        // manager's paused flag follows.
        host.resume();
        assertTrue(player.isPlaying());
        host.pause();
        assertFalse(player.isPlaying());
        host.resume();
        assertTrue(player.isPlaying());
        assertFalse(host.getViewManager().paused);
    }

    @Test
    public void vibratesStartsActivitiesAndMakesTexturesUntilDestroyed() throws Exception {
        SdkViewHost host = new SdkViewHost(app, 1, 100, 100);
        // vibrateShort vibrates for 300 ms, while vibrate2 takes its length in milliseconds.
        host.vibrateShort();
        Vibrator vibrator = (Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
        host.vibrate2(40);
        assertEquals(40, shadowOf(vibrator).getMilliseconds());

        // A null intent is ignored without throwing.
        host.startActivity(null);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, so the
        // test adds it; the very same intent object must reach the application.
        Intent intent = new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        host.startActivity(intent);
        assertSame(intent, shadowOf(app).getNextStartedActivity());

        // createBitmap wraps a bitmap of the requested size, here 8 wide.
        assertEquals(8, host.createBitmap(8, 4, Bitmap.Config.ARGB_8888).bitmap.getWidth());
        // A real 3 by 2 PNG on disk lets createTexture decode from a path; with the arguments 1f
        // and 0 the result keeps the file's height of 2.
        File image = File.createTempFile("texture", ".png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertEquals(2, host.createTexture(image.getPath(), 1f, 0).bitmap.getHeight());
        host.refresh();
        assertEquals(1, host.renderer.refreshes);

        // Held in a local so its flags can still be read after destroy.
        com.zk.view.render.Renderer renderer = host.renderer;
        // destroy releases the renderer and marks the view manager destroyed. Afterwards
        // createBitmap and createTexture return null, and refresh no longer reaches the renderer,
        // so its count stays at 1.
        host.destroy();
        assertTrue(renderer.released);
        assertTrue(host.getViewManager().destroyed);
        assertNull(host.createBitmap(8, 4, Bitmap.Config.ARGB_8888));
        assertNull(host.createTexture(image.getPath(), 1f, 0));
        host.refresh();
        assertEquals(1, renderer.refreshes);
    }
}
