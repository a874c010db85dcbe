/*
 * Builds a new AccessibilityEvent of the given event type on each call.
 */
package app.accessibility;

import android.view.accessibility.AccessibilityEvent;

public final class AccessibilityEventFactory {
   public static AccessibilityEvent obtainEvent(int eventType) {
      return new AccessibilityEvent(eventType);
   }
}
