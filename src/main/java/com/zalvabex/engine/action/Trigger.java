/*
 * Holds a list of actions parsed from a Trigger element. parse reads the event attribute and fills
 * the list from the child elements. execute runs the actions in the order they were written.
 */
package com.zalvabex.engine.action;

import com.zalvabex.engine.core.ActionContext;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 觸發器. Runs the actions written inside it, in their order, when its event comes: down, up,
 * click or double for a touch region, or the end of a sound.
 */
public class Trigger {

	public String event;
	protected ActionContext context;
	protected ArrayList<BaseAction> actions = new ArrayList<BaseAction>();

	public Trigger(ActionContext context) {
		this.context = context;
	}

	/**
	 * Command, Expression and Sound elements become actions; an action that fails to parse is
	 * dropped and other tags are ignored. Reaching the end of the document first returns false.
	 */
	public boolean parse(XmlPullParser parser, String endTag) {
		try {
			// Read before next() moves off the start tag, since attributes belong to the current
			// tag.
			event = parser.getAttributeValue(null, "event");
			while (true) {
				int type = parser.next();
				if (type == XmlPullParser.END_DOCUMENT) {
					return false;
				} else if (type == XmlPullParser.START_TAG) {
					BaseAction action = null;
					if ("Command".equals(parser.getName())) {
						action = new CommandAction(context);
					} else if ("Expression".equals(parser.getName())) {
						action = new ExpressionAction(context);
					} else if ("Sound".equals(parser.getName())) {
						action = new SoundAction(context);
					}
					// The action parses from its own start tag, with its tag name as the end tag
					// at which to stop.
					if (action != null && action.parse(parser, parser.getName())) {
						actions.add(action);
					}
				} else if (type == XmlPullParser.END_TAG && parser.getName().equals(endTag)) {
					return true;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
	}

	public void execute() {
		for (BaseAction action : actions) {
			action.execute();
		}
	}
}
