package selectphoto;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Keeps the name field's clear button in step with its text.
 */
public final class NameClearButtonWatcher implements TextWatcher {

    public final AppCompatImageView clearButton;

    public NameClearButtonWatcher(AppCompatImageView appCompatImageView) {
        this.clearButton = appCompatImageView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int n, int n2, int n3) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int n, int n2, int n3) {
        // 4 is INVISIBLE and 0 is VISIBLE. INVISIBLE keeps the button's space, so the field does
        // not resize.
        int n4 = TextUtils.isEmpty(charSequence.toString()) ? 4 : 0;
        this.clearButton.setVisibility(n4);
    }
}
