/*
 * Shows the password clear button while the password field holds text and hides it when empty,
 * checking on every text change. ShowConvertDialogListener starts the button hidden to match this
 * rule before any typing.
 */
package selectphoto;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public final class PasswordClearButtonWatcher implements TextWatcher {

    public final AppCompatImageView clearButton;

    public PasswordClearButtonWatcher(AppCompatImageView clearButton) {
        this.clearButton = clearButton;
    }

    /**
     * Only onTextChanged matters here; this and beforeTextChanged are required by TextWatcher and
     * left empty.
     */
    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        // INVISIBLE keeps the button's space, so the field does not resize.
        this.clearButton.setVisibility(TextUtils.isEmpty(text.toString()) ? View.INVISIBLE : View.VISIBLE);
    }
}
