/*
 * Holds the shared state of a running theme and is passed to every action and expression.
 * Expressions register through watch and are evaluated again when setVariable or notifyChanged
 * names one of their variables. getVariable looks in the variables first and then in the
 * properties. playSound prepares sounds and keeps them by name until they are replaced, and
 * setSoundState plays or pauses them.
 */
package com.zalvabex.engine.core;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.zalvabex.engine.action.Trigger;
import com.zalvabex.engine.expression.Expression;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 動作執行環境. Holds the theme's folder, its variables, the properties of its named elements and
 * the sounds it plays, and hands commands that only the app can carry out to the app's handler.
 */
public class ActionContext {

	/**
	 * Implemented by the app: unlocking and the theme's other commands are the app's work.
	 */
	public interface Commands {
		void unlock();

		void execute(String command, int priority, String string);
	}

	public final String path;
	public final Commands commands;
	private Context appContext;
	/**
	 * Variables hold text; properties hold numbers and are read as text only through getVariable.
	 */
	private HashMap<String, String> variables = new HashMap<String, String>();
	private HashMap<String, Float> properties = new HashMap<String, Float>();
	/**
	 * For each variable or property name, the expressions to evaluate again when it changes.
	 */
	private HashMap<String, ArrayList<Expression>> readers = new HashMap<String, ArrayList<Expression>>();
	private HashMap<String, MediaPlayer> sounds = new HashMap<String, MediaPlayer>();

	public ActionContext(Context appContext, String path, Commands commands) {
		this.appContext = appContext;
		this.path = path;
		this.commands = commands;
	}

	public void vibrate(long millis) {
		Vibrator vibrator = (Vibrator) appContext.getSystemService(Context.VIBRATOR_SERVICE);
		// Nothing happens when the device has no vibrator service.
		if (vibrator != null) {
			vibrator.vibrate(millis);
		}
	}

	/**
	 * The text of a variable, or else the value of a property of that name, or null.
	 */
	public String getVariable(String name) {
		String value = variables.get(name);
		// A variable wins over a property of the same name. With variable x set to "5" and
		// property x at 2, the result is "5"; with only the property, it is "2.0".
		if (value == null && properties.containsKey(name)) {
			value = String.valueOf(properties.get(name));
		}
		return value;
	}

	/**
	 * The expression is evaluated again each time the named variable or property changes.
	 */
	public void watch(String name, Expression expression) {
		ArrayList<Expression> list = readers.get(name);
		if (list == null) {
			list = new ArrayList<Expression>();
			readers.put(name, list);
		}
		list.add(expression);
	}

	public void setVariable(String name, String value) {
		variables.put(name, value);
		tell(name, value);
	}

	public void setProperty(String name, float value) {
		// Stores the value without telling watchers; a property change reaches them only through
		// notifyChanged.
		properties.put(name, value);
	}

	public void notifyChanged(String name, float value) {
		tell(name, String.valueOf(value));
	}

	private void tell(String name, String value) {
		ArrayList<Expression> list = readers.get(name);
		if (list != null) {
			// Goes over a copy, so a watcher that adds a watch under the same name while being
			// told does not break the loop.
			for (Expression expression : new ArrayList<Expression>(list)) {
				expression.evaluate(name, value);
			}
		}
	}

	/**
	 * Prepares the file under the sound's name, in place of the sound of that name before it; the
	 * triggers run when it ends.
	 */
	public void playSound(String name, String file, String group, int priority, String string,
			final ArrayList<Trigger> triggers) {
		try {
			// The earlier player under this name is released first, so if the new one fails to
			// load, the name is left with no sound.
			release(name);
			MediaPlayer player = new MediaPlayer();
			player.setDataSource(file);
			player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (triggers != null) {
						for (Trigger trigger : triggers) {
							trigger.execute();
						}
					}
				}
			});
			// Prepared synchronously, so the call blocks until the file is ready; the player is
			// stored only once that succeeds.
			player.prepare();
			sounds.put(name, player);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Plays or pauses the named sound. Reset starts it again from the beginning.
	 */
	public void setSoundState(String name, boolean play, boolean reset) {
		MediaPlayer player = sounds.get(name);
		if (player == null) {
			return;
		}
		if (reset) {
			// Rewinds before starting, so reset with play restarts the sound from the beginning,
			// and reset without play rewinds it.
			player.seekTo(0);
		}
		if (play) {
			player.start();
		} else if (player.isPlaying()) {
			player.pause();
		}
	}

	private void release(String name) {
		MediaPlayer player = sounds.remove(name);
		if (player != null) {
			player.release();
		}
	}
}
