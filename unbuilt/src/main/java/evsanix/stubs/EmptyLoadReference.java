/*
 * A LoadReference whose cancel only calls the static a on DivRequestExecutor$Companion$STUB$1.
 */
package evsanix.stubs;

import com.yandex.div.core.DivRequestExecutor$Companion$STUB$1;
import com.yandex.div.core.images.LoadReference;

public final class EmptyLoadReference implements LoadReference {
    @Override
    public final void cancel() {
        DivRequestExecutor$Companion$STUB$1.a();
    }
}
