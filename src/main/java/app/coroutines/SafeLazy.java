/*
 * Holds a value computed once on demand, with the UninitializedMarker instance in c meaning not
 * yet computed. getValue returns c directly once it is set; otherwise it runs the initializer and
 * uses a compare-and-set to swap the marker for the result. Concurrent callers may each run the
 * initializer, but every caller returns the value stored first.
 */
package app.coroutines;

import androidx.annotation.NonNull;

import kotlin.jvm.functions.Function0;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Lazy value whose initializer may run on several threads at once; the first result stored wins.
 */
public final class SafeLazy<T> implements LazyValue<T>, Serializable {
    /**
     * Set to null by the thread whose store wins, which releases whatever the function holds.
     */
    public volatile Function0<? extends T> initializer;

    // Named "c" because the updater below looks the field up by that name.
    public volatile Object c;

    public static final AtomicReferenceFieldUpdater<SafeLazy, Object> valueUpdater =
            AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "c");

    /**
     * Always throws NullPointerException, so usable instances come only from the int constructor.
     */
    public SafeLazy() {
        throw null;
    }

    @Override
    public final T getValue() {
        var v = c;
        if (v != UninitializedMarker.instance) {
            return (T) v;
        }
        var init = initializer;
        if (init != null) {
            T newValue = init.invoke();
            while (true) {
                // Only the first store replaces the marker; a losing thread rereads and returns
                // the winner's value instead of its own.
                if (valueUpdater.compareAndSet(this, UninitializedMarker.instance, newValue)) {
                    initializer = null;
                    return newValue;
                }
                var current = valueUpdater.get(this);
                if (current != UninitializedMarker.instance) {
                    return (T) current;
                }
            }
        }
        // After a winning store clears the initializer, a reader that saw the marker falls through
        // to here and rereads c.
        return (T) c;
    }

    @Override
    public final boolean isInitialized() {
        return c != UninitializedMarker.instance;
    }

    @Override
    @NonNull
    public final String toString() {
        if (isInitialized()) {
            return String.valueOf(getValue());
        } else {
            return "Lazy value not initialized yet.";
        }
    }

    /**
     * The int argument is ignored; the constructor only puts the marker in c.
     */
    public SafeLazy(int i) {
        c = UninitializedMarker.instance;
    }
}
