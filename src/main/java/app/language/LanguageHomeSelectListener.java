/*
 * Moves the selection to a tapped row on the home language screen. It clears the earlier selected
 * item and redraws only the rows that changed.
 */
package app.language;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageHomeActivity;

import java.util.ArrayList;

import app.document.LanguageItem;
import ui.dialog.ContextRecyclerAdapter;

public final class LanguageHomeSelectListener implements ContextRecyclerAdapter.OnItemClickListener
{
    public final LanguageHomeActivity activity;

    public LanguageHomeSelectListener(LanguageHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position)
    {
        LanguageHomeActivity activity = this.activity;

        ArrayList<LanguageItem> languages = activity.languages;

        // Tapping the row that is already selected does nothing.
        if (!languages.get(position).selected)
        {
            for (LanguageItem language : languages)
            {
                // The loop stops at the first selected item, so a list that held at most one
                // selection still holds at most one afterwards.
                if (!language.selected) continue;
                {
                    language.selected = false;
                    activity.adapter.notifyItemChanged(languages.indexOf(language));
                }
                break;
            }
            // This is set after the loop so the loop cannot find the tapped item and clear it.
            languages.get(position).selected = true;
            activity.adapter.notifyItemChanged(position);
        }
    }
}
