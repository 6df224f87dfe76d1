/*
 * Checks the engine's Expression evaluator through eval, which builds an Expression over one
 * ActionContext and returns its float value: operator precedence, comparisons and logic giving 1
 * or 0, variables read from the context, and IllegalArgumentException for malformed text.
 */
package com.zalvabex.engine.expression;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.zalvabex.engine.core.ActionContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ExpressionTest {

	/**
	 * JUnit makes a new instance for each test, so variables set in one test never reach another.
	 */
	private final ActionContext context = new ActionContext(RuntimeEnvironment.getApplication(), "", null);

	private float eval(String text) {
		return new Expression(context, null, text, -1, null, false).value();
	}

	@Test
	public void arithmeticFollowsPrecedenceAndParentheses() {
		assertEquals(7f, eval("1 + 2 * 3"), 0);
		assertEquals(9f, eval("(1 + 2) * 3"), 0);
		assertEquals(1f, eval("10 % 3"), 0);
		// -5 / 2 gives -2.5, so division is done in floats, not integers.
		assertEquals(-2.5f, eval("-5 / 2"), 0);
		// A null text yields -1 rather than throwing.
		assertEquals(-1f, eval(null), 0);
	}

	@Test
	public void comparisonsAndLogicGiveOneOrZero() {
		assertEquals(1f, eval("2 >= 2 && 1 < 2"), 0);
		assertEquals(0f, eval("2 != 2 || !(3 == 3)"), 0);
		// 0.5 counts as true, so any nonzero operand makes || give 1.
		assertEquals(1f, eval("0 || 0.5"), 0);
	}

	@Test
	public void variablesAreReadAsNumbersAndUnsetOnesAsZero() {
		context.setVariable("n", " 4 ");
		context.setVariable("word", "abc");
		// " 4 " is read as 4 despite its spaces, while the unset missing and the non-numeric "abc"
		// both count as 0: 4 * 2 + 0 + 0 = 8.
		assertEquals(8f, eval("n * 2 + missing + word"), 0);
	}

	@Test
	public void textThatIsNoExpressionThrows() {
		// Each text must throw: a trailing operator, an unclosed parenthesis, two numbers with no
		// operator between them, and an unknown symbol.
		for (String text : new String[] { "1 +", "(1", "2 3", "a $ b" }) {
			try {
				eval(text);
				fail(text);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
