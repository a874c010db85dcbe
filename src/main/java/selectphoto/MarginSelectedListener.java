/*
 * Stores the chosen margin spinner position in the activity's marginIndex, which
 * ConvertConfirmAction copies into the task's margin field. The sheet preselects position 0, and a
 * "nothing selected" event keeps the stored index.
 */
package selectphoto;

import android.view.View;
import android.widget.AdapterView;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

public final class MarginSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SelectPhotoActivity activity;

    public MarginSelectedListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.marginIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> view) {
    }
}
