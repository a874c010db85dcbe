/*
 * Click listener that makes the brush the active drawing tool of the snap screen.
 */
package snap.ui;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

import photoeditor.EditorTool;

public final class BrushClickListener implements View.OnClickListener {
    /**
     * Screen passed to switchTool on every tap; set once in the constructor.
     */
    public final SnapScreenActivity activity;

    public BrushClickListener(SnapScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        SnapScreenActivity.switchTool(activity, EditorTool.BRUSH);
    }
}
