/*
 * Holds a load listener and a clock. The one-argument constructor obtains its clock from
 * ClockFactory.create(false). DEFAULT_TIMEOUT_MILLIS converts 10 seconds, giving 10000.
 */
package yads;

import java.util.concurrent.TimeUnit;

import loading.Loader;

public final class AdConfig {

   public static final long DEFAULT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(10L);
   public final Loader.Listener listener;
   public final Clock clock;

   public AdConfig(AdLoadListener listener) {
      this(listener, ClockFactory.create(false));
   }

   public AdConfig(AdLoadListener listener, Clock clock) {
      this.listener = listener;
      this.clock = clock;
   }
}
