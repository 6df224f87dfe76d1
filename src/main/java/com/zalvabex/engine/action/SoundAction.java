/*
 * Changes a named sound when executed, taking one of three paths: set its volume, start playback
 * from a file, or set its play state. parse reads the name and src attributes and the sound, play
 * and reset expressions, then the child elements.
 */
package com.zalvabex.engine.action;

import com.zalvabex.engine.core.ActionContext;
import com.zalvabex.engine.expression.Expression;

import org.xmlpull.v1.XmlPullParser;

public class SoundAction extends BaseAction {

	private String soundName;
	private String src;
	private Expression soundParam;
	private Expression playParam;
	private Expression resetParam;


	public SoundAction(ActionContext context) {
		super(context);
	}

	@Override
	public void execute() {

		// 設置聲音.
		if (soundParam.value() != -1) {
			float volume = soundParam.value();
			context.setProperty(soundName, volume);
			context.notifyChanged(soundName, volume);
		}
		// 播放聲音.
		else if (src != null) {
			// The file path is the context path joined with src, and a missing string parameter is
			// sent as an empty string.
			context.playSound(soundName, context.path + src, group, priority, stringParam != null ? 
					stringParam.value() : "", triggers);
			context.setSoundState(soundName, true, resetParam.value() == 1);
		}

		// 依參數設置播放狀態.
		else {
			context.setSoundState(soundName, playParam.value() == 1, 
					resetParam.value() == 1);
		}
	}

	@Override
	public boolean parse(XmlPullParser parser, String endTag) {
		try {
			soundName = parser.getAttributeValue(null, "name");
			src = parser.getAttributeValue(null, "src");
			playParam = new Expression(context, "play", parser.getAttributeValue(null, "play"), -1, null, false);
			soundParam = new Expression(context, "sound", parser.getAttributeValue(null, "sound"), -1, null, false);
			resetParam = new Expression(context, "reset", parser.getAttributeValue(null, "reset"), 1, null, false);
			parseChild(parser);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}
}
