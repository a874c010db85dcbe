package app.storage;

import android.view.View;

import app.document.StorageVolume;
import app.merge.CategoryClickHandler;

public final class StorageItemClickListener implements View.OnClickListener {

    public final StorageAdapter.StorageViewHolder holder;
    public final StorageVolume item;

    public StorageItemClickListener(StorageAdapter.StorageViewHolder h, StorageVolume item) {
        holder = h;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        CategoryClickHandler lh = holder.adapter.listener;
        // Reports the volume's type (0 for internal, 1 for the card). Without a handler, the
        // click is ignored.
        if (lh != null) lh.onItemClick(item.volumeType);
    }
}
