/*
 * Observes a lifecycle and hands each event, with the dispatcher and manager fixed at
 * construction, to BackPressedManager.handleLifecycleEvent.
 */
package app.util;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final BackPressedDispatcher dispatcher;
    public final BackPressedManager manager;

    /**
     * The manager comes first and the dispatcher second, the reverse of the field order.
     */
    public LifecycleEventAdapter(BackPressedManager backPressedManager, BackPressedDispatcher onBackPressedDispatcher) {
        this.dispatcher = onBackPressedDispatcher;
        this.manager = backPressedManager;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        BackPressedManager.handleLifecycleEvent(this.dispatcher, this.manager, source, event);
    }
}
