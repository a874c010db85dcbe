package app.async;

import android.content.DialogInterface;

import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentOtherActivity;

/**
 * Finishes the activity whichever dialog button is pressed.
 */
public final class FinishActivityListener implements DialogInterface.OnClickListener {

    public final DocumentOtherActivity activity;

    public FinishActivityListener(DocumentOtherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        activity.finish();
    }
}
