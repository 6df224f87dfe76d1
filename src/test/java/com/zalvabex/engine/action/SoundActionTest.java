/*
 * Checks SoundAction in two roles. With a sound value, it sets a named variable that dependent
 * expressions observe. With src, it plays a media file under the theme path, which a later Sound
 * element with play 0 or 1 and reset 0 pauses or resumes. A Trigger inside the element fires when
 * playback ends, and a command in that Trigger is used to see the end. Time moves forward only
 * through idle(), which advances the main Looper by the given number of milliseconds.
 */
package com.zalvabex.engine.action;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zalvabex.engine.expression.Expression;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundActionTest {

	private final ThemeFixture theme = new ThemeFixture();

	private void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	@Test
	public void soundValueSetsTheVolumeAndTellsItsReaders() throws Exception {
		final List<String> told = new ArrayList<String>();
		// The expression "bgm * 10" is built before bgm exists. It tells its listener through
		// setProperty under the name level.
		new Expression(theme.context, "level", "bgm * 10", 0, new Expression.Listener() {
			@Override
			public void setProperty(String property, float value) {
				told.add(property + "=" + value);
			}
		}, true);
		theme.parsed(new SoundAction(theme.context), "<Sound name='bgm' sound='0.5'/>").execute();
		assertEquals("0.5", theme.context.getVariable("bgm"));
		// Storing bgm as "0.5" makes the expression report level=5.0, that is 0.5 * 10, so a
		// variable set by a sound reaches its readers at once.
		assertEquals(Collections.singletonList("level=5.0"), told);
	}

	@Test
	public void srcPlaysTheThemeFileAndPlayStatePausesAndResumesIt() throws Exception {
		// The file is registered with a length of 1000 ms at /theme/click.mp3, the context's base
		// path "/theme/" followed by the src value.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/theme/click.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		theme.parsed(new SoundAction(theme.context),
				"<Sound name='click' src='click.mp3'><Trigger><Command command='ended'/></Trigger></Sound>").execute();
		idle(400);
		// After 400 ms of play, a play value of 0 pauses the sound. The 2000 ms that follow pass
		// without the ended trigger, so a paused sound does not move forward.
		theme.parsed(new SoundAction(theme.context), "<Sound name='click' play='0' reset='0'/>").execute();
		idle(2000);
		assertEquals(Collections.emptyList(), theme.received);

		// Resuming with reset 0 continues from 400 ms. After another 400 ms, at 800, the sound has
		// not ended. After 400 more, at 1200 and past the 1000 ms length, the Trigger sends
		// "ended".
		theme.parsed(new SoundAction(theme.context), "<Sound name='click' play='1' reset='0'/>").execute();
		idle(400);
		assertEquals(Collections.emptyList(), theme.received);
		idle(400);
		assertEquals(Collections.singletonList("ended:0:null"), theme.received);
	}
}
