/*
 * Tracks whether the app is in the foreground for an InterstitialManager and records when hot
 * starts happen. onStart sets the manager's isForeground to TRUE and onStop sets it to FALSE; the
 * other lifecycle callbacks do nothing. A null isForeground seen in onStart marks the first start,
 * which records nothing. Any later start stamps lastHotStartTime with the current time and logs it
 * under the manager's log tag.
 */
package ads.interstitial;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import logging.Logger;

public final class HotStartObserver implements DefaultLifecycleObserver {

    public final InterstitialManager manager;

    public HotStartObserver(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        // Read before it is overwritten, because the old value separates a first start from a
        // later one.
        final Boolean previousState = this.manager.isForeground;
        this.manager.isForeground = Boolean.TRUE;

        // A known previous state means the app was started before, so this is a hot start
        if (previousState != null) {
            final Long startTime = this.manager.lastHotStartTime = System.currentTimeMillis();
            Logger.INSTANCE.log(this.manager.logTag + " lastHotStartTime = " + startTime);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        this.manager.isForeground = Boolean.FALSE;
    }
}
