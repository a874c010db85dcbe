/*
 * Applies the language the user picked on the home language screen and restarts the app from its
 * splash screen. On click it finds the first selected item in the activity's list and applies its
 * code through LanguageManager. It also stores a flag recording that the user has set a language.
 * It then launches the splash activity in a cleared task and finishes this screen.
 */
package app.language;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageHomeActivity;
import com.telriro.teldeza.ui.splash.PHSplashActivity;

import app.document.LanguageItem;
import app.util3.LanguageManager;

public final class LanguageHomeContinueListener implements View.OnClickListener
{
    public final LanguageHomeActivity activity;

    public LanguageHomeContinueListener(LanguageHomeActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        LanguageHomeActivity activity = this.activity;

        for (LanguageItem language : activity.languages)
        {
            // Only the first selected item is applied. If none is selected, nothing is stored, but
            // the restart below still runs.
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

        Intent intent = new Intent(activity, PHSplashActivity.class);
        // NEW_TASK combined with CLEAR_TASK clears the existing task, so the splash activity
        // becomes its root and no earlier screen stays on the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        activity.finish();
    }
}
