/*
 * Applies the chosen language at the end of the intro flow and moves on to the home screen. It
 * applies the first selected item's code through LanguageManager and stores a flag recording that
 * the user has set a language. It then passes "intro_complete" with true to the helper and logs an
 * "Intro_complete" event carrying one intro step. Finally it opens HomeActivity and finishes the
 * intro screen.
 */
package app.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.home.HomeActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageIntroActivity;
import com.telriro.teldeza.TeldeZa;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.analytics.EventLogger;
import app.document.LanguageItem;
import app.util3.LanguageManager;

public final class LanguageIntroContinueListener implements View.OnClickListener
{
    public final LanguageIntroActivity activity;

    public LanguageIntroContinueListener(LanguageIntroActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        LanguageIntroActivity activity = this.activity;

        for (LanguageItem language : activity.languages)
        {
            // With no selected item the language is left unchanged, but the helper call, the event
            // and the navigation below still run.
            if (!language.selected) continue;
            {
                LanguageManager.setAppLanguage(activity, language.code);
            }
            {
                SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("User_Setting_Language", 1);
                editor.apply();
            }
            break;
        }

        TeldeZa helper = TeldeZa.Companion.getInstance();

        helper.e.m("intro_complete", true);

        // The event parameters are a single-entry map with number_of_intro_steps set to 1.
        EventLogger.logEvent(helper.n.a, "Intro_complete", MapsKt.mapOf(
                new Pair<>("number_of_intro_steps", 1)),
                4);

        Intent intent = new Intent(activity, HomeActivity.class);
        // If a HomeActivity is already running in this task, every activity above it is closed
        // before it is shown.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);

        activity.finish();
    }
}
