/*
 * Base of the engine's actions that are read from XML. A subclass's parse reads its element and
 * tells whether the action is usable, calling parseChild for the shared attributes and the nested
 * Trigger elements. execute then runs the action. Nested triggers get the same ActionContext, so
 * they share its variables and sounds.
 */
package com.zalvabex.engine.action;

import com.zalvabex.engine.core.ActionContext;
import com.zalvabex.engine.expression.Expression;
import com.zalvabex.engine.expression.StringExpression;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * 動作基類. What every action shares: its condition, delay, priority, group, string parameter and
 * the triggers written inside its element.
 */
public abstract class BaseAction {

	protected ActionContext context;
	protected Expression condition;
	protected Expression delayCondition;
	protected int delay;
	protected int priority;
	protected String group;
	protected StringExpression stringParam;
	protected ArrayList<Trigger> triggers = new ArrayList<Trigger>();

	public BaseAction(ActionContext context) {
		this.context = context;
	}

	/**
	 * Called with the parser on the action's start tag; a false result makes Trigger drop the
	 * action.
	 */
	public abstract boolean parse(XmlPullParser parser, String endTag);

	public abstract void execute();

	/**
	 * Reads the priority, group and string attributes, then the element's Trigger children up to
	 * its end tag. A non-integer priority throws.
	 */
	protected void parseChild(XmlPullParser parser) throws XmlPullParserException, IOException {
		// When the attributes are absent, priority stays 0, stringParam stays null and group
		// becomes null.
		String priorityString = parser.getAttributeValue(null, "priority");
		if (priorityString != null)
			priority = Integer.parseInt(priorityString);
		group = parser.getAttributeValue(null, "group");
		String string = parser.getAttributeValue(null, "string");
		if (string != null)
			stringParam = new StringExpression(string);

		// This element's own end tag reports the same depth, while nested elements end deeper. For
		// an element at depth 2, a child's end tag at depth 3 is passed over.
		int depth = parser.getDepth();
		while (true) {
			int event = parser.next();
			if (event == XmlPullParser.END_DOCUMENT
					|| (event == XmlPullParser.END_TAG && parser.getDepth() == depth)) {
				return;
			}
			// A Trigger found at any depth below is parsed by Trigger.parse, which reads on
			// through its own end tag.
			if (event == XmlPullParser.START_TAG && "Trigger".equals(parser.getName())) {
				Trigger trigger = new Trigger(context);
				if (trigger.parse(parser, "Trigger")) {
					triggers.add(trigger);
				}
			}
		}
	}
}
