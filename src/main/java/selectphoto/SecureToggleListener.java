/*
 * Shows the password row while the secure checkbox is checked and removes it from the layout with
 * GONE when unchecked; hiding the row leaves any typed password in place.
 */
package selectphoto;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

public final class SecureToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final RelativeLayout layout;

    public SecureToggleListener(RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            this.layout.setVisibility(View.VISIBLE);
        } else {
            this.layout.setVisibility(View.GONE);
        }
    }
}
