/*
 * A Disposable whose close does nothing but call the interface's static p.
 */
package evsanix.stubs;

import com.yandex.div.core.Disposable;

public final class EmptyDisposable implements Disposable {
    @Override
    public final void close() {
        Disposable.p();
    }
}
