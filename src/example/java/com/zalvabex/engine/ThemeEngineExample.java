/*
 * Runs a Robolectric test that builds an action context for a theme under a fixed root folder. It
 * parses one Button element into a TouchRegion and gives it a single press and release at one
 * point. The context's Commands callback only prints, so any command or unlock the triggers issue
 * shows up in the output. The last line reads back the two variables the triggers may have set.
 */
package com.zalvabex.engine;

import android.util.Xml;

import com.zalvabex.engine.action.TouchRegion;
import com.zalvabex.engine.core.ActionContext;

import java.io.StringReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/**
 * The start of the theme engine: an app parses a theme's touch region and hands it a touch.
 */
@RunWith(RobolectricTestRunner.class)
public class ThemeEngineExample {

	@Test
	public void touchARegion() throws Exception {
		ActionContext context = new ActionContext(RuntimeEnvironment.getApplication(), "/sdcard/theme/",
				new ActionContext.Commands() {
					@Override
					public void unlock() {
						System.out.println("app: unlock");
					}

					@Override
					public void execute(String command, int priority, String string) {
						System.out.println("app: command " + command + " priority " + priority + " string " + string);
					}
				});
		// &gt; is the XML escape for >, so once parsed the click trigger's condition reads taps >=
		// 1.
		String theme = "<Button name='slider' x='0' y='0' w='200' h='80'>"
				+ "<Trigger event='down'><Sound name='tick' sound='0.8'/><Command command='wake' priority='2' string='screen'/></Trigger>"
				+ "<Trigger event='up'><Expression name='taps' expression='taps + 1'/></Trigger>"
				+ "<Trigger event='click'><Command command='unlock' condition='taps &gt;= 1'/></Trigger>"
				+ "</Button>";
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(theme));
		// nextTag moves the parser onto the Button start tag, which is where parse begins, along
		// with the element name it is given.
		parser.nextTag();
		TouchRegion region = new TouchRegion(context);
		System.out.println("parsed: " + region.parse(parser, "Button"));
		// The point (50, 40) lies inside the 200 by 80 box declared at 0, 0, and the events below
		// use the same point.
		System.out.println("hit at (50, 40): " + region.hitTest(50, 40));
		region.onDown(50, 40);
		region.onUp(50, 40);
		region.onClick();
		System.out.println("taps = " + context.getVariable("taps") + ", tick volume = " + context.getVariable("tick"));
	}
}
