/*
 * Handles PremiumConfig's secret trigger by starting PhSecretSettingsActivity from the application
 * context, only if DebugFlags.enabled is true when the callback fires.
 */
package teldeza.secret;

import android.content.Intent;

import com.prilaria.office.docx.viewer.pdfreader.free.base.BaseApplication;
import com.telriro.teldeza.ui.settings.secret.PhSecretSettingsActivity;

import app.config.PremiumConfig;

public final class SecretSettingsLauncher implements PremiumConfig.Listener {
   public final DebugFlags flags;
   public final BaseApplication app;

   public SecretSettingsLauncher(final DebugFlags flags, final BaseApplication app) {
      this.flags = flags;
      this.app = app;
   }

   @Override
   public final void onSecretTriggered() {
      // The flag is read on every trigger, so a later change takes effect without creating a new
      // listener.
      if (this.flags.enabled) {
         final Intent intent = new Intent(this.app, PhSecretSettingsActivity.class);
         // required when starting from an application context
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         this.app.startActivity(intent);
      }

   }
}
