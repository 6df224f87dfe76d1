/*
 * Lets the engine hand an element its clicks, events and commands by name, without knowing the
 * element's type.
 */
package com.zalvabex.engine.core.input;

/**
 * 可點擊元素. A named element that takes clicks, double clicks (update), events and the
 * commands that show, hide or toggle it.
 */
public interface Clickable {

	String getName();

	void onClick();

	void update();

	void onEvent(String event);

	void onCommand(String command);

	void applyToggle(String param);
}
