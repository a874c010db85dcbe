/*
 * Lets a click on another view flip the activity's horizontalSwitch.
 */
package app.settings.listeners;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

public final class ToggleSwitchClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public ToggleSwitchClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // setChecked on a SwitchCompat notifies any checked-change listener attached to it, so a
      // click has the same effect as tapping the switch.
      SwitchCompat horizontalSwitch = this.activity.horizontalSwitch;
      // Each click inverts the switch's current state, so repeated clicks alternate.
      horizontalSwitch.setChecked(!horizontalSwitch.isChecked());
   }
}
