/*
 * Lifecycle owner that also hands out an androidx OnBackPressedDispatcher.
 */
package app.util;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

public interface BackPressedOwner extends LifecycleOwner {
    OnBackPressedDispatcher getOnBackPressedDispatcher();

}
