/*
 * Opens a single-choice dialog listing the fragment's storageOptions, with the first one
 * preselected; choosing any option just dismisses it. Nothing happens without an activity, and the
 * dialog is not shown while the activity is finishing.
 */
package app.storage;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

/** Opens the storage selection dialog */
public final class StorageClickListener implements View.OnClickListener {

    public final CategoryFragment fragment;

    public StorageClickListener(CategoryFragment f) {
        fragment = f;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.getActivity() == null) return;
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(fragment.getActivity(), R.style.AppCompatAlertDialogStyle);
        builder.setTitle("Select Storage");
        builder.setSingleChoiceItems(fragment.storageOptions, 0, new DismissListener());
        final Dialog dialog = builder.create();
        // The window can be null, and the custom animation is set only when it exists.
        if (dialog.getWindow() != null) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogAnimation;
        }
        if (!fragment.getActivity().isFinishing()) {
            // Any exception from show is caught and ignored, so the click cannot crash the screen.
            try {
                dialog.show();
            } catch (Exception e) {
                e.getMessage();
            }
        }
    }
}
