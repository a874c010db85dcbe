/*
 * When the view is clicked, flips one boolean in the state flow of the secret settings view model.
 * It reads the current state, builds a copy with that field negated and writes it with
 * compareAndSet. If another update lands between the read and the write, the loop retries instead
 * of losing either change.
 */
package teldeza.secret;

import android.view.View;

import com.telriro.teldeza.ui.settings.secret.PhSecretSettingsActivity;
import com.telriro.teldeza.ui.settings.secret.SecretSettingsViewModel;
import com.telriro.teldeza.ui.settings.secret.SecretSettingsViewModel.SecretSettingsState;
import com.telriro.teldeza.ui.settings.secret.SecretSettingsViewModel.SecretSettingsState.SecretSettingsStateLoaded;
import com.telriro.teldeza.ui.settings.secret.SecretSettingsViewModel.SecretSettingsState.SecretSettingsStateToggled;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SecretToggleClickListener implements View.OnClickListener {
   public final PhSecretSettingsActivity activity;

   public SecretToggleClickListener(final PhSecretSettingsActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(final View view) {
      final MutableStateFlow stateFlow = ((SecretSettingsViewModel) this.activity.viewModel.getValue()).state;
      Object current;
      SecretSettingsState newState;
      // flip the flag of the current state, retrying until the update is not overtaken
      do {
         current = stateFlow.getValue();
         // Any other SecretSettingsState passes through unchanged, so compareAndSet writes the
         // same object back.
         newState = (SecretSettingsState) current;
         if (newState instanceof SecretSettingsStateToggled) {
            final SecretSettingsStateToggled toggled = (SecretSettingsStateToggled) newState;
            // For the Toggled state the flipped field is description; title, message and details
            // are copied as they are.
            newState = new SecretSettingsStateToggled(toggled.title, toggled.message, toggled.details, !toggled.description);
         } else if (newState instanceof SecretSettingsStateLoaded) {
            final SecretSettingsStateLoaded loaded = (SecretSettingsStateLoaded) newState;
            // For the Loaded state the items are kept and enabled is negated; for example, true
            // becomes false.
            newState = new SecretSettingsStateLoaded(loaded.items, !loaded.enabled);
         }
      } while (!stateFlow.compareAndSet(current, newState));
   }
}
