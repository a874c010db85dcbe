/*
 * Exposes a state scope and an observable stream of store states holding SS values.
 */
package app.model;

import flow.ObservableState;
import flow.StateScope;

import store.StoreState;

public interface StateHolder<SS> {
   StateScope getScope();

   ObservableState<StoreState<SS>> getStateFlow();
}
