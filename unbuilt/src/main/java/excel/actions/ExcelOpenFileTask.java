package excel.actions;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;

/**
 * Opens the activity's document; the path is read when run, not when constructed.
 */
public final class ExcelOpenFileTask implements Runnable {
	public final ExcelViewActivity activity;

	public ExcelOpenFileTask(ExcelViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		// documentPath must already be set by the time this runs.
		activity.mainControl.openFile(activity.documentPath);
	}
}
