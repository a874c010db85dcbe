/*
 * Shows a document's name, path, formatted size and last edit time in a dialog. The document field
 * must be set before the dialog is first shown, because onCreate reads it then.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.widget.TextView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import app.document.Document;

/** A document's details: name, path, size and last change. */
public final class DetailsDialog extends Dialog {
    public Document document;

    public DetailsDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they would find nothing.
        setContentView(R.layout.dialog_details);
        ((TextView) findViewById(R.id.mTvName)).setText(document.name);
        ((TextView) findViewById(R.id.mTvPath)).setText(document.path);
        ((TextView) findViewById(R.id.mTvSize)).setText(Formatter.formatFileSize(getContext(), document.size));
        ((TextView) findViewById(R.id.mTvTime)).setText(DateFormat.format("yyyy-MM-dd HH:mm", document.editTime));
        // OK only closes the dialog; nothing is changed.
        findViewById(R.id.mBtnOk).setOnClickListener(v -> dismiss());
    }
}
