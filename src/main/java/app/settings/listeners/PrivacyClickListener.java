/*
 * Settings row click handler that asks the library singleton to show its privacy policy, with the
 * settings activity as host.
 */
package app.settings.listeners;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

/** The privacy policy row: the library shows the policy that the app configured. */
public final class PrivacyClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public PrivacyClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Builds no Intent itself: which screen appears, and how it closes, is up to
      // showPrivacyPolicy.
      com.telriro.teldeza.TeldeZa.Companion.getInstance().showPrivacyPolicy(activity);
   }
}
