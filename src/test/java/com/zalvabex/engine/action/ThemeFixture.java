/*
 * Test helper shared by the action tests. Commands that reach the context are recorded as strings
 * in received, and parsed() turns an XML snippet into an action, so each test can execute it and
 * compare the log.
 */
package com.zalvabex.engine.action;

import android.util.Xml;

import com.zalvabex.engine.core.ActionContext;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * A context whose command handler records what it gets, and a parser on a theme snippet.
 */
class ThemeFixture implements ActionContext.Commands {

	final List<String> received = new ArrayList<String>();
	/**
	 * The context uses "/theme/" as its base path and this fixture as its command handler, so
	 * every unlock and command the action tests cause ends up in received.
	 */
	final ActionContext context = new ActionContext(RuntimeEnvironment.getApplication(), "/theme/", this);

	@Override
	public void unlock() {
		received.add("unlock");
	}

	@Override
	public void execute(String command, int priority, String string) {
		// Each entry reads command:priority:string, and a null string prints as "null".
		received.add(command + ":" + priority + ":" + string);
	}

	static XmlPullParser parserAt(String xml) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));
		// nextTag() moves the parser onto the snippet's root start tag, which is where parse
		// expects to begin.
		parser.nextTag();
		return parser;
	}

	<T extends BaseAction> T parsed(T action, String xml) throws Exception {
		XmlPullParser parser = parserAt(xml);
		// A failed parse throws at once with the snippet in the message, so the test stops at the
		// faulty snippet and not at a later assertion.
		if (!action.parse(parser, parser.getName())) {
			throw new AssertionError("parse failed: " + xml);
		}
		return action;
	}
}
