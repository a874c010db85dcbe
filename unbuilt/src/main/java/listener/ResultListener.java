/*
 * Callback for a MediaEvent result; the default onResult ignores the event.
 */
package listener;

import events.MediaEvent;

public interface ResultListener {
   default void onResult(MediaEvent ev) {}
}
