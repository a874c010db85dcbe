/*
 * Operations on a DebugModeView's manager; the panel's click listeners call show and dismiss
 * through it.
 */
package app.datastore;

import android.content.Context;

public interface PanelCallbacks
{
    void detach(DebugModeView panel);

    void attach(DebugModeView panel);

    void setVisible(boolean isVisible);

    void show(Context context);

    void setTitle(String text);

    void dismiss();
}
