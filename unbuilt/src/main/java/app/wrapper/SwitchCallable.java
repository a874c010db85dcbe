/*
 * Makes one of two calls chosen by type: 0 calls TaskHost.callTask on the target, and any other
 * value returns getDefault from the target as a RemoteConfigComponent.
 */
package app.wrapper;

import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.concurrent.Callable;

public final class SwitchCallable implements Callable {
    public final int type;

    public final Object target;

    /**
     * The target must match the type, or call throws ClassCastException.
     */
    public SwitchCallable(Object target, final int type) {
        this.type = type;

        this.target = target;
    }

    @Override
    public Object call() {
        if (type == 0) {
            return TaskHost.callTask((TaskHost) target);
        }

        return ((RemoteConfigComponent) target).getDefault();
    }
}
