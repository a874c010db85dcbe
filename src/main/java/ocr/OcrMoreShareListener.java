/*
 * Click handler that passes the OCR result field's current text, including any user edits, to the
 * activity's shareText without picking an app in advance.
 */
package ocr;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.orc.ScanOrcResultActivity;

/**
 * Shares the shown text through the system chooser.
 */
public final class OcrMoreShareListener implements View.OnClickListener {
    public final ScanOrcResultActivity activity;

    public OcrMoreShareListener(ScanOrcResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.shareText(activity.resultInput.getText().toString());
    }
}
