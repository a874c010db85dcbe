/*
 * On click, logs a screen view named PhSecretActivity for the held activity through the analytics
 * of the TeldeZa singleton.
 */
package teldeza.secret;

import android.view.View;

import com.telriro.teldeza.TeldeZa;
import com.telriro.teldeza.ui.settings.secret.PhSecretSettingsActivity;

public final class SecretActivityClickListener implements View.OnClickListener {
   public final PhSecretSettingsActivity activity;

   public SecretActivityClickListener(final PhSecretSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {
      TeldeZa.Companion.getInstance().analytics.logScreen(this.activity, "PhSecretActivity");
   }
}
