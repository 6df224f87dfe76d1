/*
 * Checks that ExpressionAction evaluates its expression when it runs and stores the result as text
 * in the named variable, where later expressions can read it. A condition can block the run, and a
 * delay postpones it on the main Looper.
 */
package com.zalvabex.engine.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExpressionActionTest {

	private final ThemeFixture theme = new ThemeFixture();

	@Test
	public void storesTheValueAsTextForLaterExpressions() throws Exception {
		theme.parsed(new ExpressionAction(theme.context), "<Expression name='count' expression='1 + 2'/>").execute();
		// 1 + 2 is stored as "3.0", so results are written in float form even when they are whole
		// numbers.
		assertEquals("3.0", theme.context.getVariable("count"));

		ExpressionAction twice = theme.parsed(new ExpressionAction(theme.context),
				"<Expression name='count' expression='count * 2'/>");
		// Each run reads the variable's current value: 3 becomes 6 and then 12, stored as "12.0".
		twice.execute();
		twice.execute();
		assertEquals("12.0", theme.context.getVariable("count"));
	}

	@Test
	public void conditionAndDelayGateTheRun() throws Exception {
		// A condition of 0 stops the run, so a stays unset.
		theme.parsed(new ExpressionAction(theme.context), "<Expression name='a' expression='1' condition='0'/>").execute();
		assertNull(theme.context.getVariable("a"));

		theme.parsed(new ExpressionAction(theme.context), "<Expression name='b' expression='seen' delay='200'/>").execute();
		// seen is set only after execute(). The delayed run still reads 7 after 200 ms, so the
		// expression is evaluated when it runs, not when it is scheduled.
		theme.context.setVariable("seen", "7");
		assertNull(theme.context.getVariable("b"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals("7.0", theme.context.getVariable("b"));
	}
}
