/*
 * Keeps a sprite's x, y and alpha, and pushes every change to registered listeners. Each setter
 * stores the value first and then calls every listener's setProperty with the property's name and
 * its new value. Listeners are called in the order they were added.
 */
package com.zalvabex.engine.graphics;

import com.zalvabex.engine.expression.Expression.Listener;

import java.util.ArrayList;

/**
 * 圖元. A drawn element's position and alpha. Its listeners are told each change under the name
 * of the property: "x", "y" or "alpha".
 */
public class Sprite {

	private float x;
	private float y;
	/**
	 * Alpha starts at 1, while x and y start at 0.
	 */
	private float alpha = 1;
	private ArrayList<Listener> listeners = new ArrayList<Listener>();

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setX(float x) {
		this.x = x;
		notifyListeners("x", x);
	}

	public void setY(float y) {
		this.y = y;
		notifyListeners("y", y);
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		notifyListeners("alpha", alpha);
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	/**
	 * Listeners are told even when the new value equals the old one. A listener added twice hears
	 * each change twice.
	 */
	private void notifyListeners(String property, float value) {
		for (Listener listener : listeners) {
			listener.setProperty(property, value);
		}
	}
}
