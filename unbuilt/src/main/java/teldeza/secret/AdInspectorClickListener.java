/*
 * Opens the Mobile Ads ad inspector over the held activity when the view is clicked, passing an
 * AdInspectorRequest built from the value 4.
 */
package teldeza.secret;

import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.telriro.teldeza.ui.settings.secret.PhSecretSettingsActivity;

import app.ads.AdInspectorRequest;

public final class AdInspectorClickListener implements View.OnClickListener {
   public final PhSecretSettingsActivity activity;

   public AdInspectorClickListener(final PhSecretSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {
      MobileAds.openAdInspector(this.activity, new AdInspectorRequest(4));
   }
}
