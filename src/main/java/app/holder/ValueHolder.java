/*
 * Wraps a single final value, and EMPTY is one shared instance whose value is null.
 */
package app.holder;

public final class ValueHolder<T> {
   public final T value;
   public static final ValueHolder EMPTY = new ValueHolder((Object)null);

   public ValueHolder(T value) {
      this.value = value;
   }
}
