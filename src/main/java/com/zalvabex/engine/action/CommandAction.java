/*
 * Runs a configured command when its condition expression is nonzero. parse reads the command,
 * condition, delay and delayCondition attributes and the child elements. execute then either runs
 * the shared task at once or posts it to the main thread. The task vibrates for "unlock" and
 * "vibrate", unlocks for "unlock", and hands any other command, with priority and the optional
 * string value, to the context's command handler.
 */
package com.zalvabex.engine.action;

import android.os.Handler;
import android.os.Looper;

import com.zalvabex.engine.core.ActionContext;
import com.zalvabex.engine.expression.Expression;

import org.xmlpull.v1.XmlPullParser;

/**
 * 執行命令模組. 
 */
public class CommandAction extends BaseAction {


	private String command;
	private Runnable task = new Runnable() {
		@Override
		public void run() {
			if (command.equals("unlock")) {
				context.vibrate(50);
				context.commands.unlock();
			} else if (command.equals("vibrate")) {
				context.vibrate(50);
			} else {
				String string = stringParam != null ? stringParam.value() : null; 
				context.commands.execute(command, priority, string);
			}
		}
	};

	public CommandAction(ActionContext context) {
		super(context);
	}

	@Override
	public void execute() {

		condition.evaluate(null, null);
		if (condition.value() != 0) {
			if (delayCondition.value() == 1 && delay != 0) {
				Handler handler = new Handler(Looper.getMainLooper());
				// The delay is used only when delayCondition is 1 and delay is nonzero. For
				// example, delay "500" posts the task on the main looper to run 500 ms later;
				// otherwise the task runs now on the calling thread.
				handler.postDelayed(task, delay);
			} else {
				task.run();
			}
		}
	}

	@Override
	public boolean parse(XmlPullParser parser, String endTag) {
		try {
			command = parser.getAttributeValue(null, "command");
			condition = new Expression(context, null, parser.getAttributeValue(null, "condition"), 1, null, false);
			String delayString = parser.getAttributeValue(null, "delay");
			if (delayString != null)
				delay = Integer.parseInt(delayString);
			delayCondition = new Expression(context, null, parser.getAttributeValue(null, "delayCondition"), 1, null, false);
			parseChild(parser);
		} catch (Exception ex) {
			ex.printStackTrace();
			return false;
		}
		return true;
	} 
}
