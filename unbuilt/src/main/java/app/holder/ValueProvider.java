/*
 * Narrows the javax.inject Provider to a named type and adds no members.
 */
package app.holder;

import javax.inject.Provider;

public interface ValueProvider<T> extends Provider<T> {
}
