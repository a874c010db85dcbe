/*
 * Settings row click handler that asks the library singleton to show its terms and conditions,
 * with the settings activity as host.
 */
package app.settings.listeners;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

/** The terms row: the library shows the terms and conditions that the app configured. */
public final class TermsClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public TermsClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Builds no Intent itself: which screen appears, and how it closes, is up to
      // showTermsAndConditions.
      com.telriro.teldeza.TeldeZa.Companion.getInstance().showTermsAndConditions(activity);
   }
}
