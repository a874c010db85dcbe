/*
 * Builds and shows the language list for the intro screen. prepare refills activity.languages from
 * LanguageManager and preselects the entry whose code matches the device locale's language,
 * swapping it to the front. It then puts an English entry at index 0. run, the UI step, hides the
 * progress bar, redraws every row and scrolls to the top.
 */
package app.language;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageIntroActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import app.document.LanguageItem;
import app.task2.TaskQueueRunner;
import app.util3.LanguageManager;

public final class LanguageIntroLoadTask extends TaskQueueRunner.UiTask
{
    public final LanguageIntroActivity activity;

    public LanguageIntroLoadTask(LanguageIntroActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void prepare()
    {
        ArrayList<LanguageItem> languages = activity.languages;

        languages.clear();

        ArrayList<LanguageItem> data = LanguageManager.getLanguages();

        // This uses the device's default locale rather than a saved setting, so the suggested
        // choice follows the system language. getLanguage returns a code such as "de".
        String currentCode = Locale.getDefault().getLanguage();

        boolean selectEnglish = true;

        for (LanguageItem language : data)
        {
            if (!language.code.equals(currentCode)) continue;

            language.selected = true;

            Collections.swap(data, data.indexOf(language), 0);

            selectEnglish = false;

            break;
        }

        // Example: locale "de" with data [fr, de] gives [English, de, fr] with de checked. A
        // locale code that matches nothing leaves the prepended English entry as the checked one.
        if (selectEnglish) data.add(0, new LanguageItem("English", "en", R.drawable.ic_flag_english, true));
        else data.add(0, new LanguageItem("English", "en", R.drawable.ic_flag_english, false));

        languages.addAll(data);
    }

    @Override
    public final void run()
    {
        LanguageIntroActivity activity = this.activity;

        // The refresh is skipped when the activity is finishing or has no adapter yet.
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
