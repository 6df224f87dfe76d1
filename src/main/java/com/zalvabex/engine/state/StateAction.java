/*
 * Runs the actions inherited from Trigger only on the step from not entered to entered. The
 * entered flag gates super.execute, and execute(true) clears the flag so that the next entry runs
 * the actions again.
 */
package com.zalvabex.engine.state;

import com.zalvabex.engine.action.Trigger;
import com.zalvabex.engine.core.ActionContext;
import com.zalvabex.engine.graphics.Sprite;

/**
 * 狀態. A touch region's Normal or Pressed state, drawn on the region's skin. Its actions run when
 * the state is entered from outside it: entering it again while in it, as a click right after an
 * up does, runs nothing, and leaving it runs nothing.
 */
public class StateAction extends Trigger {

	protected Sprite skin;
	protected boolean entered;

	public StateAction(ActionContext context) {
		super(context);
	}

	public void setSkin(Sprite skin) {
		this.skin = skin;
	}

	/**
	 * The state is entered.
	 */
	@Override
	public void execute() {
		// The flag is set before the actions run, so a nested entry during them does nothing.
		if (!entered) {
			entered = true;
			super.execute();
		}
	}

	/**
	 * With true the state is left, otherwise it is entered.
	 */
	public void execute(boolean leave) {
		if (leave) {
			entered = false;
		} else {
			execute();
		}
	}
}
