/*
 * Evaluates an expression and stores the result as a named string variable when a condition
 * expression is nonzero. parse builds the value, condition and delayCondition expressions and
 * reads an optional delay; execute then runs the task now or after the delay.
 */
package com.zalvabex.engine.action;

import android.os.Handler;

import com.zalvabex.engine.core.ActionContext;
import com.zalvabex.engine.expression.Expression;

import org.xmlpull.v1.XmlPullParser;

public class ExpressionAction extends BaseAction {

	private String name;
	private Expression evaluated;
	private String expression;
	private Runnable task = new Runnable() {
		@Override
		public void run() {
			evaluated.evaluate(null, null);
			float value = evaluated.value();
			// The float is stored in text form, so a result of 3 is set as "3.0".
			String string = String.valueOf(value);
			context.setVariable(name, string);
		}
	};

	public ExpressionAction(ActionContext context) {
		super(context);
	}

	@Override
	public void execute() {

		// 檢查條件是否符合.
		condition.evaluate(null, null);
		if (condition.value() != 0) {
			if (delayCondition.value() == 1 && delay != 0) {
				// This Handler binds to the looper of the thread calling execute. A delayed run
				// therefore needs that thread to have a looper, and the task runs back on that
				// thread.
				Handler handler = new Handler();
				handler.postDelayed(task, delay);
			} else {
				task.run();
			}
		}
	}

	@Override
	public boolean parse(XmlPullParser parser, String endTag) {

		try {
			this.name = parser.getAttributeValue(null, "name");
			this.expression = parser.getAttributeValue(null, "expression");
			this.evaluated = new Expression(context, null, expression, 0, null, false);
			this.condition = new Expression(context, null, parser.getAttributeValue(null, "condition"), 1, null, false);
			String delayString = parser.getAttributeValue(null, "delay");
			if (delayString != null)
				delay = Integer.parseInt(delayString);
			this.delayCondition = new Expression(context, null, parser.getAttributeValue(null, "delayCondition"), 1, null, false);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}

		return true;
	} 
}
