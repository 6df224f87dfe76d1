/*
 * Parses and evaluates the text in one recursive-descent pass each time compute runs. Between runs
 * it keeps only the last value and the names of the variables it read. Precedence runs from ||
 * (lowest) through &&, the comparisons, + and -, and * / %, up to unary - and !, and parentheses.
 * With watch on, the constructor registers the expression for each variable it read. The context
 * then calls evaluate on each change, and evaluate tells the listener.
 */
package com.zalvabex.engine.expression;

import com.zalvabex.engine.core.ActionContext;

import java.util.HashSet;

/**
 * 表達式. Evaluates an attribute's text: numbers, variables of the context, + - * / %,
 * comparisons, && || ! and parentheses. A comparison or a logical operator gives 1 or 0. Text that
 * is not an expression throws IllegalArgumentException when the expression is made.
 */
public class Expression {

	/**
	 * Told the new value when an expression that watches its variables evaluates again.
	 */
	public interface Listener {
		void setProperty(String property, float value);
	}

	public String name;
	private ActionContext context;
	private String text;
	private float defaultValue;
	private Listener listener;
	private float value;
	private HashSet<String> variables = new HashSet<String>();
	/**
	 * The cursor into text during one compute, reset to 0 at its start.
	 */
	private int pos;

	/**
	 * Evaluated once here. With watch true, the expression evaluates again whenever one of the
	 * variables it reads changes, and tells the listener.
	 */
	public Expression(ActionContext context, String name, String text, float defaultValue, Listener listener,
			boolean watch) {
		this.context = context;
		this.name = name;
		this.text = text;
		this.defaultValue = defaultValue;
		this.listener = listener;
		// Computed before registering, because compute fills the variables set that the loop below
		// walks. Bad text throws here, before anything is registered.
		this.value = compute();
		if (watch && context != null) {
			for (String variable : variables) {
				context.watch(variable, this);
			}
		}
	}

	public float value() {
		return value;
	}

	/**
	 * Evaluates again. The variable that changed and its text may be null.
	 */
	public void evaluate(String variable, String changed) {
		value = compute();
		// The listener hears only about evaluations caused by a change; evaluate with a null
		// variable recomputes without telling it.
		if (variable != null && listener != null) {
			listener.setProperty(name, value);
		}
	}

	private float compute() {
		// Null or blank text is not parsed and yields the default value.
		if (text == null || text.trim().length() == 0) {
			return defaultValue;
		}
		pos = 0;
		float result = or();
		skipSpaces();
		// Text left after a full expression is an error: for "1 2", parsing stops after 1 and
		// throws at '2'.
		if (pos < text.length()) {
			throw new IllegalArgumentException("Unexpected '" + text.charAt(pos) + "' in " + text);
		}
		return result;
	}

	private float or() {
		float left = and();
		while (take("||")) {
			float right = and();
			left = (left != 0 || right != 0) ? 1 : 0;
		}
		return left;
	}

	private float and() {
		float left = comparison();
		while (take("&&")) {
			float right = comparison();
			left = (left != 0 && right != 0) ? 1 : 0;
		}
		return left;
	}

	/**
	 * Comparisons chain left to right on their 1 or 0 results: 1 < 2 < 3 is (1 < 2) < 3, which is
	 * 1 < 3, giving 1. The two-character operators are tried first, so <= is never read as <
	 * followed by =.
	 */
	private float comparison() {
		float left = sum();
		while (true) {
			if (take("==")) {
				left = left == sum() ? 1 : 0;
			} else if (take("!=")) {
				left = left != sum() ? 1 : 0;
			} else if (take("<=")) {
				left = left <= sum() ? 1 : 0;
			} else if (take(">=")) {
				left = left >= sum() ? 1 : 0;
			} else if (take("<")) {
				left = left < sum() ? 1 : 0;
			} else if (take(">")) {
				left = left > sum() ? 1 : 0;
			} else {
				return left;
			}
		}
	}

	private float sum() {
		float left = product();
		while (true) {
			if (take("+")) {
				left += product();
			} else if (take("-")) {
				left -= product();
			} else {
				return left;
			}
		}
	}

	private float product() {
		float left = unary();
		while (true) {
			if (take("*")) {
				left *= unary();
			} else if (take("/")) {
				// Float division never throws: 1/0 gives Infinity and 0/0 gives NaN.
				left /= unary();
			} else if (take("%")) {
				left %= unary();
			} else {
				return left;
			}
		}
	}

	private float unary() {
		// Recursive, so --2 is 2 and !!5 is 1.
		if (take("-")) {
			return -unary();
		}
		if (take("!")) {
			return unary() == 0 ? 1 : 0;
		}
		if (take("(")) {
			float inner = or();
			if (!take(")")) {
				throw new IllegalArgumentException("Missing ')' in " + text);
			}
			return inner;
		}
		skipSpaces();
		int start = pos;
		// A run of digits and dots is a number; a run such as 1.2.3 makes parseFloat throw
		// NumberFormatException, which is an IllegalArgumentException.
		if (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
			while (pos < text.length() && (Character.isDigit(text.charAt(pos)) || text.charAt(pos) == '.')) {
				pos++;
			}
			return Float.parseFloat(text.substring(start, pos));
		}
		// Otherwise the operand is a name of letters, digits, underscores and dots. Because runs
		// starting with a digit or dot were taken above, a name starts with a letter or
		// underscore.
		while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_'
				|| text.charAt(pos) == '.')) {
			pos++;
		}
		// Nothing readable at this point, as in "1 +" or ")", means a missing operand.
		if (start == pos) {
			throw new IllegalArgumentException("Missing operand in " + text);
		}
		return variable(text.substring(start, pos));
	}

	/**
	 * A variable's text read as a number. An unset variable, or text that is no number, gives 0.
	 */
	private float variable(String variable) {
		// Recorded even when the variable is unset, so a watched expression still hears when it is
		// first set.
		variables.add(variable);
		String string = context != null ? context.getVariable(variable) : null;
		if (string == null) {
			return 0;
		}
		try {
			// Text "3.5" reads as 3.5 and "abc" as 0; a property comes back from getVariable as
			// text such as "2.0", which reads as 2.
			return Float.parseFloat(string.trim());
		} catch (NumberFormatException ex) {
			return 0;
		}
	}

	private boolean take(String token) {
		skipSpaces();
		// Matching is by prefix after skipping spaces. A single = matches no operator and is left
		// over, so compute throws at it.
		if (text.startsWith(token, pos)) {
			pos += token.length();
			return true;
		}
		return false;
	}

	private void skipSpaces() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
			pos++;
		}
	}
}
