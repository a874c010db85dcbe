package app.util;

import yads.ek2;

/**
 * type selects the action and also the class result must have. 0 dispatches pending back presses,
 * and any other value casts result to ek2.
 */
public final class ActionRunnable implements Runnable {

    public final int type;
    public final Object result;

    public ActionRunnable(Object result, int i) {
        this.type = i;
        this.result = result;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                BackPressedManager.dispatchPending((BackPressedManager) this.result);
                return;
            default:
                ((ek2) this.result).g();
        }
    }
}
