/*
 * Supplies the Long value 5, boxed as Object, each time it is invoked.
 */
package teldeza.coroutines;

import kotlin.jvm.functions.Function0;

public final class TimeoutFactory implements Function0 {
    @Override
    public final Object invoke() {
        return 5L;
    }
}
