/*
 * Responds to the home screen's floating button by opening the photo picker used to build a PDF
 * from images.
 */
package homepage;

import android.content.Intent;
import android.view.View;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.home.HomeActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import app.util3.PremiumReporter;

/** Home's floating button: makes a PDF from images, like the drawer's "Image to PDF". */
public final class ImageToPdfClickListener implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public ImageToPdfClickListener(HomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Starts the picker before the PremiumReporter call, which receives the home activity.
        activity.startActivity(new Intent(activity, SelectPhotoActivity.class));
        PremiumReporter.showInterstitialOnNextActivity(activity);
    }
}
