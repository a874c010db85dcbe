/*
 * Settings row click handler that starts the language list screen from the settings activity it
 * was built with.
 */
package app.settings.listeners;

import android.content.Intent;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.language.LanguageHomeActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

/** The language row: opens the language list, as the home drawer does. */
public final class LanguageClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public LanguageClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // The settings activity is both the Intent's Context and the one starting it, so the
      // language list goes on top of settings and Back returns to settings.
      activity.startActivity(new Intent(activity, LanguageHomeActivity.class));
   }
}
