/*
 * A PreloadReference whose cancel only calls its companion's static a.
 */
package evsanix.stubs;

import com.yandex.div.core.DivPreloader;

public final class EmptyPreloadReference implements DivPreloader.PreloadReference {
    @Override
    public final void cancel() {
        DivPreloader.PreloadReference.Companion.a();
    }
}
