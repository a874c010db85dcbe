package app.coroutines;

/**
 * A lazy value for holding something that is initialized on demand.
 */
public interface LazyValue<T> {

    /**
     * The current value.
     */
    T getValue();

    /**
     * Whether the value has been initialized.
     */
    boolean isInitialized();
}
