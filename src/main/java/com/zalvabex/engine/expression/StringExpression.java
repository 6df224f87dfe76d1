/*
 * Holds a piece of text set at construction and returns it unchanged from value.
 */
package com.zalvabex.engine.expression;

/**
 * 字串參數. The text an action hands on as it is written, where Expression gives a number.
 */
public class StringExpression {

	private String text;

	public StringExpression(String text) {
		this.text = text;
	}

	public String value() {
		return text;
	}
}
