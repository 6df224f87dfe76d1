/*
 * Checks TouchRegion, a rectangle read from a Button element. Its x, y, w and h attributes may
 * name variables, and an optional skin Sprite offsets its position. Touch events run the Trigger
 * child matching the event, and the Normal and Pressed children run as the region changes state.
 * Commands and the visibility property disable the region, as does a skin whose alpha is below 1.
 * The skin must be set before parse, and every test reads commands and variables back through
 * ThemeFixture.
 */
package com.zalvabex.engine.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalvabex.engine.graphics.Sprite;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class TouchRegionTest {

	/**
	 * x names the variable left, which starts unset, so the region first spans x 0 to 39 and y 10
	 * to 29.
	 */
	private static final String REGION = "<Button name='unlocker' x='left' y='10' w='40' h='20'>"
			+ "<Trigger event='down'><Command command='down'/></Trigger>"
			+ "<Trigger event='up'><Expression name='ups' expression='ups + 1'/></Trigger>"
			+ "<Trigger event='click'><Command command='unlock'/></Trigger>"
			+ "<Trigger event='double'><Command command='twice'/></Trigger>"
			+ "<Normal><Command command='normal'/></Normal>"
			+ "<Pressed><Command command='pressed'/></Pressed>"
			+ "</Button>";

	private final ThemeFixture theme = new ThemeFixture();

	private TouchRegion region(Sprite skin, String xml) throws Exception {
		// The skin is set before parse, so its position already applies when the region is read.
		TouchRegion region = new TouchRegion(theme.context);
		region.setSkin(skin);
		XmlPullParser parser = ThemeFixture.parserAt(xml);
		assertTrue(region.parse(parser, parser.getName()));
		return region;
	}

	@Test
	public void touchesRunTheirTriggersAndStates() throws Exception {
		TouchRegion region = region(null, REGION);
		// Parsing alone runs the Normal state once.
		assertEquals(Arrays.asList("normal:0:null"), theme.received);
		assertTrue(region.hitTest(0, 10));
		assertTrue(region.hitTest(39, 29));
		// The right edge is exclusive: x 40 equals 0 plus the width of 40 and misses.
		assertFalse(region.hitTest(40, 10));

		// down runs its Trigger and then the Pressed state, and up returns to Normal. click runs
		// unlock, and update then runs the double Trigger.
		region.onDown(5, 15);
		region.onUp(5, 15);
		region.onClick();
		region.update();
		assertEquals(Arrays.asList("normal:0:null", "down:0:null", "pressed:0:null", "normal:0:null", "unlock", "twice:0:null"),
				theme.received);
		// ups starts unset, and after one up it reads "1.0", so an unset variable counts as 0 in
		// the expression.
		assertEquals("1.0", theme.context.getVariable("ups"));
	}

	@Test
	public void commandsHideShowAndToggle() throws Exception {
		TouchRegion region = region(null, REGION);
		// "false" disables the region and "toggle" flips its state. An unknown command changes
		// nothing, so toggle followed by "true" leaves it enabled.
		region.onCommand("false");
		assertTrue(region.isDisabled());
		region.onCommand("toggle");
		assertFalse(region.isDisabled());
		region.onCommand("other");
		assertFalse(region.isDisabled());
		region.onCommand("toggle");
		region.onCommand("true");
		assertFalse(region.isDisabled());
		// Setting the visibility property to 0 also disables the region.
		region.setProperty("visibility", 0);
		assertTrue(region.isDisabled());
	}

	@Test
	public void boundsFollowVariablesAndTheSkin() throws Exception {
		Sprite placed = new Sprite();
		placed.setX(200);
		TouchRegion touchedFirst = region(placed, REGION);
		// The skin sits at x 200 before parse, so the region starts at 200 and no longer covers x
		// 0.
		assertTrue(touchedFirst.hitTest(200, 10));
		assertFalse(touchedFirst.hitTest(0, 10));

		Sprite skin = new Sprite();
		TouchRegion region = region(skin, REGION);
		// left is read each time hitTest runs, so setting it to 100 moves the region's left edge
		// to 100.
		theme.context.setVariable("left", "100");
		assertTrue(region.hitTest(100, 10));
		assertFalse(region.hitTest(99, 10));

		// The skin's offset is added to the variable-driven position: x 100 plus 50 gives 150, and
		// y 10 plus 5 gives 15.
		skin.setX(50);
		skin.setY(5);
		assertTrue(region.hitTest(150, 15));
		assertFalse(region.hitTest(100, 10));

		assertFalse(region.isDisabled());
		// Any skin alpha below 1, even 0.99, disables the region.
		skin.setAlpha(0.99f);
		assertTrue(region.isDisabled());
	}

	@Test
	public void unfinishedElementFailsTheParse() throws Exception {
		// A Button element that is never closed makes parse return false.
		XmlPullParser parser = ThemeFixture.parserAt("<Button x='1'><Trigger event='down'>");
		assertFalse(new TouchRegion(theme.context).parse(parser, "Button"));
	}
}
