/*
 * Defines a rectangular touch area whose position and size come from expressions and are shifted
 * by an optional skin sprite. parse reads the geometry and visibility expressions, collects
 * Trigger, Normal and Pressed children until the end tag, applies the initial look and registers
 * with the skin. Touch callbacks fire the triggers whose event matches and swap the normal and
 * pressed states, while property changes either update visibility or recompute the bounds.
 */
package com.zalvabex.engine.action;

import android.graphics.RectF;

import com.zalvabex.engine.core.ActionContext;
import com.zalvabex.engine.core.input.Clickable;
import com.zalvabex.engine.core.input.TouchListener;
import com.zalvabex.engine.expression.Expression;
import com.zalvabex.engine.expression.Expression.Listener;
import com.zalvabex.engine.graphics.Sprite;
import com.zalvabex.engine.state.StateAction;

import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;

/**
 * 觸發區模組. 
 */
public class TouchRegion implements Listener, TouchListener, Clickable {

	protected ActionContext context;
	protected String name;
	protected Expression xParam;
	protected Expression yParam;
	protected Expression wParam;
	protected Expression hParam;
	protected RectF bounds;
	protected Expression visibilityParam;
	protected boolean hidden;
	protected StateAction normalState;
	protected StateAction pressedState;
	protected ArrayList<Trigger> triggers;
	protected Sprite skin;

	public TouchRegion(ActionContext context) {
		this.context = context;
		this.bounds = new RectF();
		this.triggers = new ArrayList<Trigger>(); 
	}

	/**
	 * States receive the skin that is set at this moment, so setSkin must be called before parse
	 * for them to use it. A child that fails to parse is dropped.
	 */
	private void parseChild(XmlPullParser parser) {

		if ("Trigger".equals(parser.getName())) {
			Trigger trigger = new Trigger(context);
			if (trigger.parse(parser, "Trigger")) {
				triggers.add(trigger);
			}
		} else if (parser.getName().equals("Normal")) {
			normalState = new StateAction(context);
			normalState.setSkin(skin);
			if (!normalState.parse(parser, "Normal")) {
				normalState = null;
			}
		} else if (parser.getName().equals("Pressed")) {
			pressedState = new StateAction(context);
			pressedState.setSkin(skin);
			if (!pressedState.parse(parser, "Pressed")) {
				pressedState = null;
			}
		}
	}

	@Override
	public void applyToggle(String param) {
		if (param.equals("true")) {
			this.hidden = false;
		} else if (param.equals("false")) {
			this.hidden = true;
		} else if (param.equals("toggle")) {
			this.hidden = !this.hidden;
		}
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * Returns the expression's name rather than its value, and falls back to the given name when
	 * there is no expression.
	 */
	public String resolveValue(Expression expr, String defaultValue) {
		return expr != null ? expr.name : defaultValue;
	}

	@Override
	public void update() {
		for(Trigger trigger : triggers)  {
			if (trigger.event != null && trigger.event.equals("double")) {
				trigger.execute();
			}
		}
	}

	public void setSkin(Sprite sprite) {
		this.skin = sprite;
	}

	@Override
	public void setProperty(String property, float value) {

		// A visibility value above 0 shows the region and 0 or below hides it; for example, 0.5
		// shows it. Any other property, including null, recomputes the bounds.
		if (property != null && property.equals(resolveValue(visibilityParam, "visibility"))) {
			this.hidden = value > 0 ? false : true; 
		}

		else {
			updateBounds();
		}
	}

	@Override
	public boolean hitTest(float x, float y) {
		// RectF.contains counts the left and top edges but not the right and bottom ones, and a
		// rectangle with zero or negative width or height never registers a hit.
		return  bounds.contains(x, y);
	}

	public boolean parse(XmlPullParser parser, String endTag) {

		try {
			name = parser.getAttributeValue(null, "name");
			xParam = new Expression(context, null, parser.getAttributeValue(null, "x"), 0, this, true);
			yParam = new Expression(context, null, parser.getAttributeValue(null, "y"), 0, this, true);	
			wParam = new Expression(context, null, parser.getAttributeValue(null, "w"), 0, this, true);
			hParam = new Expression(context, null, parser.getAttributeValue(null, "h"), 0, this, true);
			visibilityParam = new Expression(context, "visibility", parser.getAttributeValue(null, "visibility"), 1, this, false);
			// The first bounds take the skin offset, as later ones do.
			updateBounds();

			while (true) {
				// If the document ends before the closing tag, the loop exits and parse returns
				// false.
				int event = parser.next();
				if (event == XmlPullParser.END_DOCUMENT) {
					break;
				} else if (event == XmlPullParser.START_TAG) {
					parseChild(parser);
				} else if (event == XmlPullParser.END_TAG) {
					if (parser.getName().equals(endTag)) {

						if (normalState != null) {
							// The initial look matches onUp: the normal state runs plainly and the
							// pressed state runs with true.
							normalState.execute();
						}

						if (pressedState != null) {
							pressedState.execute(true);
						}

						if (skin != null) {
							skin.addListener(this); 
						}

						return true;
					}
				}
			}

		} catch (Throwable ex) {
			ex.printStackTrace();
		}

		return false;
	}

	public void updateBounds() {
		// Until parse has built all four expressions this does nothing, so earlier property
		// callbacks leave the bounds as they were.
		if (xParam == null || yParam == null || wParam == null || hParam == null) {
			return;
		}
		// For example, x 10, y 20, w 100 and h 50 with the skin at (5, 5) give the rectangle from
		// (15, 25) to (115, 75).
		bounds.set(xParam.value(), yParam.value(), xParam.value() + wParam.value(),  yParam.value() + hParam.value()); 
		if (skin != null) {
			bounds.offset(skin.getX(), skin.getY());
		}
	}

	@Override
	public void onDown(float x, float y) {
		for(Trigger trigger : triggers)  {
			if (trigger.event != null && trigger.event.equals("down")) {
				trigger.execute();
			}
		}
		if (pressedState != null) {
			// Pressing runs the pressed state plainly and the normal state with true; onUp and
			// onClick do the reverse after firing their own triggers.
			pressedState.execute();
		}
		if (normalState != null) {
			normalState.execute(true);
		}
	}

	@Override
	public void onUp(float x, float y) {

		for(Trigger trigger : triggers)  {
			if (trigger.event != null && trigger.event.equals("up")) {
				trigger.execute();
			}
		}
		if (pressedState != null) {
			pressedState.execute(true);
		}
		if (normalState != null) {
			normalState.execute();
		}
	}

	@Override
	public void onMove(float x, float y) {
	}

	@Override
	public void onEvent(String event) {
	}

	@Override
	public void onCommand(String command) {
		applyToggle(command);
	}

	@Override
	public boolean isDisabled() {
		if (hidden) {
			return true;
		}

		if (skin != null) {
			// Any alpha other than exactly 1, such as 0.99 partway through a fade, disables the
			// region.
			return skin.getAlpha() != 1;
		}

		return false;
	}

	@Override
	public void onDrag(float x, float y) {
	}

	@Override
	public void onClick() {

		for(Trigger trigger : triggers)  {
			if (trigger.event != null && trigger.event.equals("click")) {
				trigger.execute();
			}
		}
		if (pressedState != null) {
			pressedState.execute(true);
		}
		if (normalState != null) {
			normalState.execute();
		}
	}
}
