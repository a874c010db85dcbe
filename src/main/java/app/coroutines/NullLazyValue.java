/*
 * Lazy value that always reports itself initialized and always holds null; toString gives the text
 * null.
 */
package app.coroutines;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

public final class NullLazyValue<T> implements LazyValue<T>, Serializable {

    @Override
    @Nullable
    public T getValue() {
        return null;
    }

    @Override
    public boolean isInitialized() {
        return true;
    }

    @Override
    @NonNull
    public String toString() {
        return "null";
    }
}
