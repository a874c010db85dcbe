/*
 * Click handler that passes the owning SettingActivity to c_2.a, after reading field K of the
 * Companion.getInstance() singleton.
 */
package app.settings.listeners;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

public final class ManageSubscriptionClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public ManageSubscriptionClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingActivity activity = this.activity;
      // getClass() is the only use of K, and it throws NullPointerException if K is null.
      com.telriro.teldeza.TeldeZa.Companion.getInstance().K.getClass();
      com.telriro.teldeza.ui.settings.c_2.a(activity);
   }
}
