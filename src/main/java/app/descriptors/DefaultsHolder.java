/*
 * Marker interface with no members; DEFAULT is a single shared anonymous implementation for
 * callers that need any instance.
 */
package app.descriptors;

public interface DefaultsHolder {
    DefaultsHolder DEFAULT = new DefaultsHolder() {
    };
}
