package app.util;

import yads.ek2;

/**
 * type selects the action and also the class target must have. 0 dispatches pending back presses,
 * and any other value casts target to ek2.
 */
public final class ActionRunnable implements Runnable {

    public final int type;
    public final Object target;

    public ActionRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BackPressedManager.dispatchPending((BackPressedManager) this.target);
                return;
            default:
                ((ek2) this.target).g();
        }
    }
}
