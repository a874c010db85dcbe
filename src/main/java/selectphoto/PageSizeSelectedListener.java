/*
 * Stores the chosen page-size spinner position in the activity's pageSizeIndex, which
 * ConvertConfirmAction copies into the task's pageSize field. The sheet preselects position 0, and
 * a "nothing selected" event keeps the stored index.
 */
package selectphoto;

import android.view.View;
import android.widget.AdapterView;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

public final class PageSizeSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SelectPhotoActivity activity;

    public PageSizeSelectedListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.pageSizeIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> view) {
    }
}
