/*
 * Click handler for each photo cell in the grid; it looks up the adapter's itemListener and, when
 * one is set, reads the cell's layout position.
 */
package selectphoto;

import android.view.View;

public final class PhotoClickListener implements View.OnClickListener {

    public final PhotoGridAdapter.PhotoViewHolder holder;
    public final View itemView;

    public PhotoClickListener(PhotoGridAdapter.PhotoViewHolder photoViewHolder, View view) {
        this.holder = photoViewHolder;
        this.itemView = view;
    }

    @Override
    public final void onClick(View view) {
        if (this.holder.adapter().itemListener != null) {
            this.holder.getLayoutPosition();
        }
    }
}
