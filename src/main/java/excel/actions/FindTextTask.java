/*
 * Passes a stored string to a viewer's main control as one action event. As a Runnable, it can be
 * posted to run later.
 */
package excel.actions;

import com.wxiwei.office.system.MainControl;

/**
 * Runnable that forwards its stored argument to a viewer's main control as a single action
 * event.
 */
public final class FindTextTask implements Runnable {
	public final MainControl control;
	public final String argument;

	public FindTextTask(MainControl control, String argument) {
		this.control = control;
		this.argument = argument;
	}

	@Override
	public final void run() {
		// The event code is passed unchanged, with argument as the event's data.
		control.actionEvent(788529152, argument);
	}
}
