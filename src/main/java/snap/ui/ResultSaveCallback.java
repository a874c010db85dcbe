/*
 * When the result dialog is confirmed, this calls PremiumReporter.showInterstitialOnNextActivity
 * on the snap screen. It then starts SnapScreenResultActivity with the saved file's path.
 */
package snap.ui;

import android.content.Intent;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.result.SnapScreenResultActivity;

import app.dialog.ResultDialog;
import app.util3.PremiumReporter;

public final class ResultSaveCallback implements ResultDialog.ConfirmListener {
    public final SnapScreenContext owner;
    public final String path;

    public ResultSaveCallback(SnapScreenContext owner, String path) {
        this.owner = owner;
        this.path = path;
    }

    @Override
    public final void onConfirm() {
        PremiumReporter.showInterstitialOnNextActivity(owner.activity);
        Intent intent = new Intent(owner.activity, SnapScreenResultActivity.class);
        // The path is sent as a string extra under the key EXTRA_PATH_RESULT, and a receiver must
        // read that exact key.
        intent.putExtra("EXTRA_PATH_RESULT", this.path);
        owner.activity.startActivity(intent);
    }
}
