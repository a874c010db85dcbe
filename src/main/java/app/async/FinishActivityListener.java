/*
 * A dialog button listener that closes the given DocumentActivity whichever button is pressed.
 */
package app.async;

import android.content.DialogInterface;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;

public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final DocumentActivity activity;

    public FinishActivityListener(DocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        activity.finish();
    }
}
