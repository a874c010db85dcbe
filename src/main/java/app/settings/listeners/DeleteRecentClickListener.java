/*
 * After a confirmation dialog, replaces the stored recent-file list with an empty one and shows a
 * done toast.
 */
package app.settings.listeners;

import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.setting.SettingActivity;

import prefs.AppPreferences;

import java.util.ArrayList;

/** The recent-files row and its delete icon: after a confirmation, empties the recent list. */
public final class DeleteRecentClickListener implements View.OnClickListener {
   public final SettingActivity activity;

   public DeleteRecentClickListener(SettingActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      SettingActivity activity = this.activity;
      // The dialog title is the recent row's own title text.
      activity.showAlertDialogWithCancel(activity.recentTitle.getText().toString(),
            activity.getString(R.string.setting_delete_recent_confirm), dialog -> {
               // Runs only on confirmation; the list stored under RECENT_LIST_FILE is replaced
               // with an empty one.
               AppPreferences.getInstance(activity).saveList("RECENT_LIST_FILE", new ArrayList<>());
               activity.showToast(activity.getString(R.string.setting_delete_recent_done));
            });
   }
}
