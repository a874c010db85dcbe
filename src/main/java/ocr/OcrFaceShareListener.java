/*
 * Click handler for the OCR result screen's Facebook button. It reads the text field's current
 * contents, copies them to the clipboard, then hands them to the activity's shareToApp with the
 * Facebook package.
 */
package ocr;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.orc.ScanOrcResultActivity;

/**
 * Copies the shown text, then shares it with Facebook. Facebook does not take shared text
 * prefilled, so the copy is there to be pasted.
 */
public final class OcrFaceShareListener implements View.OnClickListener {
    public final ScanOrcResultActivity activity;

    public OcrFaceShareListener(ScanOrcResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String text = activity.resultInput.getText().toString();
        // The copy comes first, so the clipboard already holds the text when Facebook opens.
        activity.copyToClipboard(text);
        ScanOrcResultActivity.shareToApp(activity, "com.facebook.katana", "Facebook", text);
    }
}
