/*
 * Copies the chosen compression spinner position into the activity's compressionIndex, which
 * ConvertConfirmAction passes to the PDF task as its quality. The sheet preselects position 2, and
 * a "nothing selected" event leaves the stored index as it was.
 */
package selectphoto;

import android.view.View;
import android.widget.AdapterView;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

public final class CompressionSelectedListener implements AdapterView.OnItemSelectedListener {

    public final SelectPhotoActivity activity;

    public CompressionSelectedListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        this.activity.compressionIndex = position;
    }

    @Override
    public final void onNothingSelected(AdapterView<?> view) {
    }
}
