package excel.actions;

import android.content.DialogInterface;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;

/**
 * Closes the hosting activity whenever the dialog goes away, however it was dismissed.
 */
public final class ExcelDismissListener implements DialogInterface.OnDismissListener {
	public final ExcelViewActivity activity;

	public ExcelDismissListener(ExcelViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
