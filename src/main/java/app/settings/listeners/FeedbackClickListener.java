/*
 * Settings row click handler that hands its settings activity to the library singleton's
 * contactSupport call, which shows support on top of that screen.
 */
package app.settings.listeners;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

/** The customer support row: the library's contact form (VIP support for premium users). */
public final class FeedbackClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public FeedbackClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Looks the singleton up on every tap instead of keeping it, so nothing here holds the
      // library past the click.
      com.telriro.teldeza.TeldeZa.Companion.getInstance().contactSupport(activity);
   }
}
