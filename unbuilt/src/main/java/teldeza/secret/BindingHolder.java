/*
 * Holds one final ToastResultHandler reference named binding, set at construction.
 */
package teldeza.secret;

import app.binding2.ToastResultHandler;

public final class BindingHolder {
   public final ToastResultHandler binding;

   public BindingHolder(final ToastResultHandler binding) {
      this.binding = binding;
   }
}
