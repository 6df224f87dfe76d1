/*
 * Checks that a Command element parsed by CommandAction is carried out through the ThemeFixture
 * context when execute() runs. unlock vibrates and unlocks, and vibrate only vibrates, so neither
 * reaches the command handler. Every other command reaches the handler with its priority and
 * string. The tests also show that condition is evaluated on every run, that delay posts the work
 * to the main Looper unless delayCondition is 0, and that a malformed delay or condition makes
 * parse return false.
 */
package com.zalvabex.engine.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class CommandActionTest {

	private final ThemeFixture theme = new ThemeFixture();

	private long vibrated() {
		// Reads the length of the last vibration in milliseconds from the Robolectric shadow of
		// the system Vibrator.
		Vibrator vibrator = (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
		return shadowOf(vibrator).getMilliseconds();
	}

	@Test
	public void unlockVibratesAndUnlocksOtherCommandsReachTheHandler() throws Exception {
		theme.parsed(new CommandAction(theme.context), "<Command command='unlock'/>").execute();
		// unlock vibrates for 50 ms and calls the handler's unlock().
		assertEquals(50, vibrated());
		assertEquals(Collections.singletonList("unlock"), theme.received);

		// vibrate adds nothing to received, so it never reaches execute().
		theme.parsed(new CommandAction(theme.context), "<Command command='vibrate'/>").execute();
		theme.parsed(new CommandAction(theme.context), "<Command command='open' priority='3' string='mail'/>").execute();
		theme.parsed(new CommandAction(theme.context), "<Command command='next'/>").execute();
		// A missing priority defaults to 0 and a missing string to null, which prints as
		// "next:0:null".
		assertEquals(Arrays.asList("unlock", "open:3:mail", "next:0:null"), theme.received);
	}

	@Test
	public void conditionIsEvaluatedOnEachRun() throws Exception {
		CommandAction action = theme.parsed(new CommandAction(theme.context), "<Command command='go' condition='armed'/>");
		// The variable armed is unset at first, so the condition fails and nothing runs. After it
		// is set to "1", the same parsed action runs, which shows the condition is not fixed at
		// parse time.
		action.execute();
		assertEquals(Collections.emptyList(), theme.received);

		theme.context.setVariable("armed", "1");
		action.execute();
		assertEquals(Collections.singletonList("go:0:null"), theme.received);
	}

	@Test
	public void delayRunsLaterOnTheMainLooperOnlyWithDelayConditionOne() throws Exception {
		// With delay 500, nothing runs until the main Looper has idled for 500 ms.
		theme.parsed(new CommandAction(theme.context), "<Command command='late' delay='500'/>").execute();
		assertEquals(Collections.emptyList(), theme.received);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(Collections.singletonList("late:0:null"), theme.received);

		// delayCondition 0 makes the command run at once despite its delay, so it lands right
		// after the earlier delayed one.
		theme.parsed(new CommandAction(theme.context), "<Command command='now' delay='500' delayCondition='0'/>").execute();
		assertEquals(Arrays.asList("late:0:null", "now:0:null"), theme.received);
	}

	@Test
	public void badDelayOrConditionFailsTheParse() throws Exception {
		// A fractional delay such as 0.5 and an incomplete expression such as "1 +" both make
		// parse return false.
		XmlPullParser parser = ThemeFixture.parserAt("<Command command='x' delay='0.5'/>");
		assertFalse(new CommandAction(theme.context).parse(parser, "Command"));
		parser = ThemeFixture.parserAt("<Command command='x' condition='1 +'/>");
		assertFalse(new CommandAction(theme.context).parse(parser, "Command"));
	}
}
