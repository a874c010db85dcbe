/*
 * Pushes each edit of the search text, as a String, into the panel's filterState; the before and
 * after callbacks do nothing.
 */
package app.datastore;

import android.text.Editable;
import android.text.TextWatcher;
import qp.z0_2;

public final class SearchTextWatcher implements TextWatcher
{
    public final DebugModeView panel;

    @Override
    public final void afterTextChanged(Editable editable)
    {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count)
    {
        z0_2 flow = this.panel.filterState;
        String value = String.valueOf(s);
        // Throws NullPointerException here if filterState is null; String.valueOf turns a null
        // sequence into the text null.
        flow.getClass();
        flow.i(null, value);
    }

    public SearchTextWatcher(DebugModeView panel)
    {
        this.panel = panel;
    }
}
