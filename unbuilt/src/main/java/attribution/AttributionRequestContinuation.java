/*
 * Holds the saved state of a suspended AttributionManager request: label and the last result. On
 * resumption, invokeSuspend stores the result, sets the top bit of label and calls
 * AttributionManager.a with the manager, null and this continuation.
 */
package attribution;

import com.telriro.teldeza.attribution.AttributionManager;
import im.ContinuationImpl;

@im.DebugMetadata(
        c = "com.telriro.teldeza.attribution.AttributionManager",
        f = "AttributionManager.kt",
        l = 103,
        m = "makeAttributionRequest"
)
public final class AttributionRequestContinuation extends ContinuationImpl
{
    public Object result;
    public final AttributionManager manager;
    public int label;

    public AttributionRequestContinuation(AttributionManager manager, ContinuationImpl continuation)
    {
        super(continuation);
        this.manager = manager;
    }

    public final Object invokeSuspend(Object result)
    {
        this.result = result;
        this.label |= 0x80000000;
        return AttributionManager.a(this.manager, null, this);
    }
}
