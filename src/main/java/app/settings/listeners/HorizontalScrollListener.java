/*
 * Checked-change handler for the settings screen that stores the new state under the
 * "HORIZONTAL_SCROLL" boolean preference, each time the state changes.
 */
package app.settings.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

import inspector.PreferenceWriter;

import prefs.AppPreferences;

public final class HorizontalScrollListener implements CompoundButton.OnCheckedChangeListener {
   public final SettingActivity activity;

   public HorizontalScrollListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean checked) {
      // Resolves the preferences on every change through the activity, so the listener keeps no
      // preferences of its own.
      SharedPreferences prefs = AppPreferences.getInstance(this.activity).preferences;
      PreferenceWriter.putBoolean(prefs, "HORIZONTAL_SCROLL", checked);
   }
}
