/*
 * Singleton sentinel that SafeLazy compares by identity to mean unset.
 */
package app.coroutines;

public final class UninitializedMarker {
    public static final UninitializedMarker instance = new UninitializedMarker();
}
