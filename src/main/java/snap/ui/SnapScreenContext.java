/*
 * Wraps the snap screen activity so ResultSaveCallback can launch the result screen from it.
 */
package snap.ui;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

public final class SnapScreenContext {
    public final SnapScreenActivity activity;

    public SnapScreenContext(SnapScreenActivity activity) {
        this.activity = activity;
    }
}
