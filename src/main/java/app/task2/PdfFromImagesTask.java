/*
 * Turns a list of picked images into a PDF on a background thread and reports the saved path to a
 * ConvertResultHandler. The caller fills the public fields before execute. doInBackground creates
 * one page per image, with size, margin, rotation and JPEG quality chosen from small integer
 * codes. It scales each bitmap into the page minus its margins, positions it and embeds it as a
 * JPEG image. A password longer than one character encrypts the document before saving.
 * onPreExecute shows a progress dialog at 10, onPostExecute passes the path and onCancelled passes
 * null.
 */
package app.task2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.provider.MediaStore;

import app.flow.LayoutMath;
import app.document.UriHolder;
import app.util3.BitmapLetterbox;
import app.util3.FileHelper;
import ui.dialog.BaseViewBindingActivity;
import selectphoto.ConvertResultHandler;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.cos.COSName;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.encryption.AccessPermission;
import com.tom_roush.pdfbox.pdmodel.encryption.StandardProtectionPolicy;
import com.tom_roush.pdfbox.pdmodel.graphics.color.PDDeviceRGB;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.security.Security;
import java.util.ArrayList;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Builds a PDF on a background thread with one page per image, optionally password protected, and
 * returns the output file path, or null when the file could not be saved.
 */
public final class PdfFromImagesTask extends AsyncTask {
    public ConvertResultHandler callback;
    public Context context;
    public String fileName;

    /**
     * Elements are cast to UriHolder and their uri is read for each page; list order gives page
     * order.
     */
    public ArrayList imagePaths;

    public String password;
    /**
     * 0 uses the screen size in pixels, 1 A4 and 2 Letter; any other code keeps the box a new
     * PDPage starts with.
     */
    public int pageSize;
    /**
     * 1 means landscape: the page is rotated 90 degrees and each bitmap 270 degrees. Other values
     * leave both unrotated.
     */
    public int orientation;
    /**
     * Margin code: 0 means none, 1 means 40 units and 2 means 80 units on every side; any other
     * code means no margin.
     */
    public int margin;
    /**
     * JPEG quality code: 1 gives 80, 2 gives 50 and anything else 100.
     */
    public int quality;

    @Override
    public final Object doInBackground(Object[] params) {
        Context context = this.context;
        int pageSize = this.pageSize;
        int margin = this.margin;
        int orientation = this.orientation;
        String password = this.password;
        String fileName = this.fileName;
        int quality = this.quality;
        ArrayList images = this.imagePaths;

        // The output path is resolved before any page exists, and .pdf is appended to the given
        // name.
        File outputFile = FileHelper.getOutputFile(fileName + ".pdf");

        PDDocument document = new PDDocument();
        for (int i = 0; i < images.size(); i++) {
            PDPage page = new PDPage();
            // The screen-size box is used only when pageSize is 0. Landscape swaps height and
            // width, so a 1080x2340 screen gives a 2340x1080 box.
            if (pageSize != 0) {
                if (pageSize != 1) {
                    if (pageSize == 2) {
                        page.setMediaBox(PDRectangle.LETTER);
                    }
                } else {
                    page.setMediaBox(PDRectangle.A4);
                }
            } else if (orientation == 1) {
                PDRectangle rotatedScreenBox = new PDRectangle(Resources.getSystem().getDisplayMetrics().heightPixels, Resources.getSystem().getDisplayMetrics().widthPixels);
                page.setMediaBox(rotatedScreenBox);
            } else {
                PDRectangle screenBox = new PDRectangle(Resources.getSystem().getDisplayMetrics().widthPixels, Resources.getSystem().getDisplayMetrics().heightPixels);
                page.setMediaBox(screenBox);
            }

            float defaultMargin = 0.0F;
            if (margin != 1) {
                if (margin == 2) {
                    defaultMargin = 80.0F;
                }
            } else {
                defaultMargin = 40.0F;
            }

            if (orientation == 1) {
                page.setRotation(90);
            }

            // The page is added before drawing, so an image that fails still leaves a blank page
            // and the page count always equals the image count.
            document.addPage(page);
            PDPageContentStream contentStream = null;

            try {
                contentStream = new PDPageContentStream(document, page);

                // Loads the full image from its URI; any failure here or below is logged and the
                // page stays empty.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), ((UriHolder) images.get(i)).uri);
                if (orientation == 1) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(270.0F);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                }

                // The box minus the margins on both sides; for example, A4 at about 595x842 with
                // margin 40 leaves about 515x762 for the image.
                float availableWidth = page.getCropBox().getWidth();
                float doubleMargin = defaultMargin * 2.0F;
                availableWidth -= doubleMargin;
                float availableHeight = page.getCropBox().getHeight() - doubleMargin;
                // From here on, the letterboxed bitmap's own size, not the available box, sets the
                // drawn size and the offsets.
                Bitmap resized = BitmapLetterbox.letterbox(bitmap, (int) availableWidth, (int) availableHeight);
                float x = LayoutMath.centerOffset(availableWidth, resized.getWidth(), 2.0F, defaultMargin);
                float y = LayoutMath.centerOffset(availableHeight, resized.getHeight(), 2.0F, defaultMargin);
                int compressPercentage = quality != 1 ? (quality != 2 ? 100 : 50) : 80;

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                resized.compress(Bitmap.CompressFormat.JPEG, compressPercentage, byteArrayOutputStream);
                ByteArrayInputStream inputStream = new ByteArrayInputStream(byteArrayOutputStream.toByteArray());
                // Embeds the JPEG bytes directly as a DCTDecode image with 8 bits per RGB
                // component, sized to the bitmap in pixels.
                PDImageXObject xObject = new PDImageXObject(document,
                        inputStream,
                        COSName.DCT_DECODE,
                        resized.getWidth(),
                        resized.getHeight(), 8, PDDeviceRGB.INSTANCE);

                float imageWidth = resized.getWidth();
                float imageHeight = resized.getHeight();
                // Drawn at (x, y), with one PDF unit per bitmap pixel.
                contentStream.drawImage(xObject, x, y, imageWidth, imageHeight);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing the stream finishes the page's content even after a failure.
                if (contentStream != null) {
                    try {
                        contentStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        }

        // A one-character password is ignored and the file is saved unencrypted. User and owner
        // passwords are the same, the key is 128 bits, and printing is allowed.
        if (password != null && password.length() > 1) {
            try {
                AccessPermission accessPermission = new AccessPermission();
                accessPermission.setCanPrint(true);
                StandardProtectionPolicy policy = new StandardProtectionPolicy(password, password, accessPermission);
                policy.setEncryptionKeyLength(128);
                policy.setPermissions(accessPermission);
                // BouncyCastle is registered as a JCE provider before protect performs the
                // encryption.
                Security.addProvider(new BouncyCastleProvider());
                document.protect(policy);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // When saving fails, the error is logged, the document is still closed and a null path
        // reports the failure.
        try (document) {
            document.save(outputFile.getAbsolutePath());
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
            return null;
        }

        return outputFile.getPath();
    }

    @Override
    public final void onCancelled(Object result) {
        // Reports null to the handler, the same as a failed save.
        String path = (String) result;
        ConvertResultHandler handler = this.callback;
        if (handler != null) {
            handler.showConvertResult(null);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String path = (String) result;
        ConvertResultHandler handler = this.callback;
        if (handler != null) {
            handler.showConvertResult(path);
        }
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        ConvertResultHandler handler = this.callback;
        if (handler != null) {
            // Reaches the activity through the handler's owner; the dialog starts at 10 percent.
            SelectPhotoActivity activity = handler.owner.activity;
            activity.updateProgressMessage(activity.getString(R.string.string_pdf_tool_img_to_pdf) + "...");
            activity.progressDialog.setProgress(10);
            activity.showProgressDialog();
        }
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        Integer[] progressValues = (Integer[]) values;
        ConvertResultHandler handler = this.callback;
        if (handler != null) {
            BaseViewBindingActivity activity = handler.owner.activity;
            int p = progressValues[0].intValue();
            // Each published value v sets the dialog to v times 10.
            activity.progressDialog.setProgress(p * 10);
        }
    }
}
