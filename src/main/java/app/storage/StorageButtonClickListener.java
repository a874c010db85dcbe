/*
 * Forwards a tap on the storage list's button cell to the adapter's CategoryClickHandler as item
 * 0, and does nothing when no handler is set.
 */
package app.storage;

import android.view.View;

import app.merge.CategoryClickHandler;

public final class StorageButtonClickListener implements View.OnClickListener {

    public final StorageAdapter.ButtonViewHolder holder;

    public StorageButtonClickListener(StorageAdapter.ButtonViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        CategoryClickHandler lh = holder.adapter.listener;
        if (lh != null) lh.onItemClick(0);
    }
}
