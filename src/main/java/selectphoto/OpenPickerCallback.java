/*
 * Permission callback that opens the photo picker once access is granted. It keeps the listener,
 * not the activity, and reads the activity from it at call time.
 */
package selectphoto;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import app.util3.PermissionRequester;

/** Opens the photo picker once the storage permission is granted. */
public final class OpenPickerCallback implements PermissionRequester.Callback {
    public final PhotoListListener listener;

    public OpenPickerCallback(PhotoListListener listener) {
        this.listener = listener;
    }

    @Override
    public final void execute() {
        SelectPhotoActivity.openPhotoPicker(listener.activity);
    }
}
