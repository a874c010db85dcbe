package excel.actions;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;

/**
 * Runnable that forwards its stored argument to the activity's main control as a single action
 * event.
 */
public final class ExcelActionTask implements Runnable {
	public final ExcelViewActivity activity;
	public final String argument;

	public ExcelActionTask(ExcelViewActivity activity, String argument) {
		this.activity = activity;
		this.argument = argument;
	}

	@Override
	public final void run() {
		activity.mainControl.actionEvent(788529152, argument);
	}
}
