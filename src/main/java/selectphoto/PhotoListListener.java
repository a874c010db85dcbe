/*
 * Holds the activity so grid cells can reach its selected paths, adapter, create button and
 * permission helper through the adapter's itemListener field.
 */
package selectphoto;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import ui.dialog.ContextRecyclerAdapter;

public final class PhotoListListener implements ContextRecyclerAdapter.OnItemClickListener {

    public final SelectPhotoActivity activity;

    public PhotoListListener(SelectPhotoActivity selectPhotoActivity) {
        this.activity = selectPhotoActivity;
    }

    @Override
    public final void onItemClick(int n) {
    }
}
