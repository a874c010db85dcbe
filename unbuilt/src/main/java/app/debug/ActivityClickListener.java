/*
 * Routes a view click to one of two activity actions, picked by an integer fixed at construction;
 * the listener keeps the activity and the id and reads both only when a click arrives.
 */
package app.debug;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity;
import com.telriro.premium.base.startLikePro.StartLikeProActivity;
import com.telriro.teldeza.ui.settings.secret.PhSecretSettingsActivity;

/**
 * actionId 0 requires an IntegrationInspectorActivity. Any other value requires a
 * PhSecretSettingsActivity and opens StartLikeProActivity. A wrong activity type throws
 * ClassCastException on click, not at construction.
 */
public final class ActivityClickListener implements View.OnClickListener {
   public final int actionId;
   public final Activity activity;

   public ActivityClickListener(Activity activity, int actionId) {
      this.actionId = actionId;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      // Both fields are read into locals before the switch, and the activity is cast only inside
      // the branch that runs.
      int actionId = this.actionId;
      Activity activity = this.activity;
      PhSecretSettingsActivity settingsActivity;
      switch (actionId) {
         case 0:
            // The clicked view is passed on, along with the cast activity, to the inspector's
            // static method d.
            IntegrationInspectorActivity.d((IntegrationInspectorActivity) activity, view);
            break;
         default:
            settingsActivity = (PhSecretSettingsActivity) activity;
            // The explicit Intent uses the settings activity as its context and names
            // StartLikeProActivity as the target.
            settingsActivity.startActivity(new Intent(settingsActivity, StartLikeProActivity.class));
      }

   }
}
