/*
 * A no-argument function whose behaviour is chosen by kind. Kind 0 returns the edit_text view of a
 * ContactSupportActivity. Any other kind treats the owner as a Recomposer: under stateLock it
 * takes the pending frame awaiter and checks the state, throwing if the state is not past
 * ShuttingDown. Otherwise it resumes that awaiter with the unit value.
 */
package support.contact;

import android.widget.EditText;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.telriro.teldeza.support.ContactSupportActivity;

import app.coroutines.UnitValue;

import coroutines.PendingContinuation;
import coroutines.ResumableContinuation;

import app.functions.NoArgFunction;

import runtime.Recomposer;

public final class EditTextLookup implements NoArgFunction {
    public final int kind;
    public final Object owner;

    public EditTextLookup(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The owner must really be of the type that matches kind, or the cast throws
                // ClassCastException.
                final ContactSupportActivity component = (ContactSupportActivity) owner;
                return (EditText) component.findViewById(R.id.edit_text);
            }
            default: {
                Recomposer recomposer = (Recomposer) owner;
                PendingContinuation<UnitValue> awaiter;
                synchronized (recomposer.stateLock) {
                    // The awaiter is taken while holding the same lock that guards the state
                    // check, so both see one consistent snapshot.
                    awaiter = recomposer.takeFrameAwaiter();
                    // Enum compareTo follows declaration order, so this is true for ShuttingDown
                    // and every state declared before it.
                    if (((Recomposer.State) recomposer.stateFlow.getValue()).compareTo(Recomposer.State.ShuttingDown) <= 0) {
                        // The thrown exception is whatever g_2.a builds from this message and
                        // recomposer.closeCause.
                        throw io.ktor.utils.io.g_2.a("Recomposer shutdown; frame clock awaiter will never resume",
                                recomposer.closeCause);
                    }
                }
                // the pending awaiter is resumed outside the lock
                if (awaiter != null) {
                    UnitValue unit = UnitValue.instance;
                    ((ResumableContinuation) awaiter).resumeWith(unit);
                }
                return UnitValue.instance;
            }
        }
    }
}
