/*
 * Forwards a click on a language row to the adapter's item listener, passing the row's position.
 */
package app.language;

import android.view.View;

import ui.dialog.ContextRecyclerAdapter;

public final class ItemClickListener implements View.OnClickListener
{
    public final LanguageAdapter.LanguageViewHolder viewHolder;

    public ItemClickListener(LanguageAdapter.LanguageViewHolder viewHolder)
    {
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v)
    {
        ContextRecyclerAdapter.OnItemClickListener listener = viewHolder.adapter.listener;
        // A null listener makes the click do nothing. The position is read when the click happens,
        // so it matches where the row sits now.
        if (listener != null) listener.onItemClick(viewHolder.getLayoutPosition());
    }
}
