/*
 * Lets the engine test whether a touch point hits an element and then pass it down, up, move and
 * drag events.
 */
package com.zalvabex.engine.core.input;

/**
 * 觸控監聽. Receives the touches that fall on an element.
 */
public interface TouchListener {

	boolean hitTest(float x, float y);

	boolean isDisabled();

	void onDown(float x, float y);

	void onUp(float x, float y);

	void onMove(float x, float y);

	void onDrag(float x, float y);
}
