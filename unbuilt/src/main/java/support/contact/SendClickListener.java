/*
 * On click, sends the text from the view returned by the activity's w(), together with the subject
 * and email given at construction, through the app-wide ContactSupportManager, then finishes the
 * activity.
 */
package support.contact;

import android.view.View;

import com.telriro.teldeza.support.ContactSupportActivity;

public final class SendClickListener implements View.OnClickListener {
    public final ContactSupportActivity activity;
    public final String subject;
    public final String email;

    public SendClickListener(ContactSupportActivity activity, String subject, String email) {
        this.activity = activity;
        this.subject = subject;
        this.email = email;
    }

    @Override
    public final void onClick(View view) {
        ContactSupportManager contactSupport = com.telriro.teldeza.TeldeZa.Companion.getInstance().F;
        String message = activity.w().getText().toString();
        contactSupport.sendRequest(activity, subject, email, message);
        // Finishing comes only after sendRequest returns, since that call is handed this activity.
        activity.finish();
    }
}
