/*
 * Removes a photo from the selection when its delete icon is tapped, then refreshes the grid and
 * the create button.
 */
package selectphoto;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import java.util.ArrayList;

public final class DeletePhotoClickListener implements View.OnClickListener {

    public final PhotoGridAdapter.PhotoViewHolder holder;
    public final View itemView;

    public DeletePhotoClickListener(PhotoGridAdapter.PhotoViewHolder photoViewHolder, View view) {
        this.holder = photoViewHolder;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        PhotoListListener photoListListener = this.holder.adapter().itemListener;
        if (photoListListener != null) {
            // The grid's first cell is the camera tile, so a cell at layout position 3 maps to
            // selectedPaths index 2.
            int index = this.holder.getLayoutPosition() - 1;
            SelectPhotoActivity selectPhotoActivity = photoListListener.activity;
            ArrayList selectedPaths = selectPhotoActivity.selectedPaths;
            // remove(int) on the raw list removes the element at that index, not an object equal
            // to it.
            selectedPaths.remove(index);
            // notifyDataSetChanged rebinds every cell, so later photos, now shifted down by one,
            // show the right images.
            selectPhotoActivity.photoAdapter.notifyDataSetChanged();
            // Hides the create button once the last photo is removed.
            selectPhotoActivity.createPdfView.setVisibility(selectedPaths.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }
}
