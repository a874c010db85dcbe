/*
 * Defers one of three calls until run(), chosen by type. Type 0 reports the Exception in argument
 * to the analytics of the PlayerImpl reached from the PlayerHolder target. Type 1 calls b on
 * target as an ek2 with argument as a vw2, and other types pass target and argument to v02.a.
 */
package media.tasks;

import player.PlayerImpl;

import util.Platform;

import yads.ek2;
import yads.l4;
import yads.v02;
import yads.vw2;

public final class DispatchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public DispatchTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                PlayerHolder holder = (PlayerHolder) this.target;
                Exception exception = (Exception) this.argument;
                PlayerImpl.Listener playerListener = holder.listener;
                int version = Platform.version;
                playerListener.this$0.analytics.reportError(exception);
                return;
            case 1:
                ((ek2) this.target).b((vw2) this.argument);
                return;
            default:
                v02.a((v02) this.target, (l4) this.argument);
                return;
        }
    }
}
