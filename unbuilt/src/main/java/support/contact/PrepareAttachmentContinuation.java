/*
 * Continuation object for the suspending prepareAttachment of ContactSupportManager. The context,
 * attachments and title fields hold values across suspension, result holds the value the
 * continuation resumes with, and invokeSuspend re-enters the static prepareAttachment with this
 * object.
 */
package support.contact;

import android.content.Context;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

import java.util.ArrayList;

@DebugMetadata(c = "com.telriro.teldeza.support.ContactSupportManager", f = "ContactSupportManager.kt", l = {152, 160}, m = "prepareAttachment")
public final class PrepareAttachmentContinuation extends ContinuationImpl {
    public Context context;
    public ArrayList attachments;
    public String title;
    public Object result;
    public int state;

    public final ContactSupportManager manager;

    public PrepareAttachmentContinuation(
            ContactSupportManager contactSupportManager,
            ContinuationImpl continuation) {
        super(continuation);
        this.manager = contactSupportManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of state as
        // they were.
        this.state |= Integer.MIN_VALUE;
        // The second argument is passed as null; the needed values travel in this continuation's
        // fields.
        return ContactSupportManager.prepareAttachment(manager, null, this);
    }
}
