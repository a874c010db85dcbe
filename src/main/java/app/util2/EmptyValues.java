/*
 * Shared singletons: a Runnable whose run does nothing, and a Marker instance with no members, so
 * it can only be told apart by identity.
 */
package app.util2;

public final class EmptyValues {
   public static final EmptyRunnable emptyRunnable = new EmptyRunnable();
   public static final Marker emptyMarker = new Marker();

   public static final class Marker {
   }

   public static final class EmptyRunnable implements Runnable {
      @Override
      public final void run() {
      }

      @Override
      public final String toString() {
         return "EmptyRunnable";
      }
   }
}
