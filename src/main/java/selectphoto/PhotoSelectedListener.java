/*
 * A do-nothing OnSelectedListener: selection changes inside the picker are ignored, and the photos
 * arrive only with the picker's result.
 */
package selectphoto;

import android.net.Uri;

import java.util.List;

import selection.SelectionSpec;

/** The picker's selection listener: the screen takes the photos only from the picker's result. */
public final class PhotoSelectedListener implements SelectionSpec.OnSelectedListener {

    @Override
    public final void onSelected(List<Uri> uriList) {
    }
}
