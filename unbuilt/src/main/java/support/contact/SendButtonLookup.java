/*
 * Looks up the activity's send button by id each time it is invoked, and returns null if the
 * current layout has no such view.
 */
package support.contact;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.telriro.teldeza.support.ContactSupportActivity;

import app.functions.NoArgFunction;

public final class SendButtonLookup implements NoArgFunction {
    public final ContactSupportActivity activity;

    public SendButtonLookup(ContactSupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return activity.findViewById(R.id.button_send);
    }
}
