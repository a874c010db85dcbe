/*
 * Click handler for the OCR result screen's Instagram button. It reads the text field at click
 * time, so any edits the user made to the recognised text are what gets shared.
 */
package ocr;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.orc.ScanOrcResultActivity;

/**
 * Shares the shown text with Instagram, or asks to install it.
 */
public final class OcrIntaShareListener implements View.OnClickListener {
    public final ScanOrcResultActivity activity;

    public OcrIntaShareListener(ScanOrcResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ScanOrcResultActivity.shareToApp(activity, "com.instagram.android", "Instagram", activity.resultInput.getText().toString());
    }
}
