package app.settings.listeners;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

public final class RemoveAdsClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public RemoveAdsClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingActivity activity = this.activity;
      // The activity is passed together with the fixed tag "remove_ads"; this listener gives
      // callers no way to change it.
      com.telriro.teldeza.TeldeZa.Companion.getInstance().I.b(activity, "remove_ads");
   }
}
