/*
 * Fills the home language screen's list and then refreshes it. prepare rebuilds activity.languages
 * from LanguageManager, marks the entry whose code matches the stored "Selected_Language"
 * preference and swaps it to the front. It then inserts an English entry at index 0. run, the UI
 * step, hides the progress bar, redraws the adapter and scrolls to the top.
 */
package app.language;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageHomeActivity;

import java.util.ArrayList;
import java.util.Collections;

import app.document.LanguageItem;
import app.task2.TaskQueueRunner;
import app.util3.LanguageManager;

public final class LanguageHomeLoadTask extends TaskQueueRunner.UiTask
{
    public final LanguageHomeActivity activity;

    public LanguageHomeLoadTask(LanguageHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void prepare()
    {
        LanguageHomeActivity activity = this.activity;

        ArrayList<LanguageItem> languages = activity.languages;

        // The list is cleared first, so running the task again replaces the rows instead of
        // appending to them.
        languages.clear();

        ArrayList<LanguageItem> data = LanguageManager.getLanguages();

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // Falls back to "en" when no language has been saved.
        String currentCode = preferences.getString("Selected_Language", "en");

        boolean selectEnglish = true;

        for (LanguageItem language : data)
        {
            // Example: with stored code "fr" and data [de, fr, it], fr is marked and swapped with
            // index 0, giving [fr, de, it]. After English is prepended the list reads [English,
            // fr, de, it].
            if (!language.code.equals(currentCode)) continue;

            language.selected = true;

            Collections.swap(data, data.indexOf(language), 0);

            selectEnglish = false;

            break;
        }

        // The English entry is always prepended. It is checked only when no entry in the data
        // matched the stored code.
        if (selectEnglish) data.add(0, new LanguageItem("English", "en", R.drawable.ic_flag_english, true));
        else data.add(0, new LanguageItem("English", "en", R.drawable.ic_flag_english, false));

        languages.addAll(data);
    }

    @Override
    public final void run()
    {
        LanguageHomeActivity activity = this.activity;

        // The refresh is skipped when the activity is finishing or has no adapter yet, since there
        // would be nothing to redraw.
        if (!activity.isFinishing() && activity.adapter != null)
        {
            activity.binding.progressBar.setVisibility(View.GONE);
            activity.adapter.notifyDataSetChanged();

            if (activity.recyclerView.getLayoutManager() != null)
            {
                activity.recyclerView.getLayoutManager().scrollToPosition(0);
            }
        }
    }
}
