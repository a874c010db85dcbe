/*
 * Captures a view into a bitmap, runs on-device text recognition on it and opens a result screen
 * with the recognized text. onPreExecute shows the holder activity's progress dialog.
 * doInBackground draws the view, publishes ten progress steps 50 ms apart and then detects text
 * blocks. onPostExecute hides the dialog and either starts ScanOrcResultActivity or shows a
 * not-found alert. The caller sets the fields before execute: holder drives the dialog, while
 * activity supplies the context for the recognizer.
 */
package app.task2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import app.document.ProgressInfo;
import ui.dialog.BaseViewBindingActivity;
import ui.dialog.BaseViewBindingActivity.OcrHolder;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.orc.ScanOrcResultActivity;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;

public final class OcrTask extends AsyncTask {
    public BaseViewBindingActivity activity;
    public OcrHolder holder;
    public View view;


    @Override
    public final void onPreExecute() {
        OcrHolder holder = this.holder;
        if (holder != null) {
            BaseViewBindingActivity activity = holder.activity;
            String message = activity.getString(R.string.dialog_please_wait);
            activity.updateProgressMessage(message);
            activity.showProgressDialog();
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        String text = (String) result;
        super.onPostExecute(text);
        OcrHolder holder = this.holder;
        if (holder != null) {
            BaseViewBindingActivity activity = holder.activity;
            // When the activity is finishing it returns before hiding the dialog or showing
            // anything.
            if (activity.isFinishing()) {
                return;
            }

            activity.hideProgressDialog();
            if (!TextUtils.isEmpty(text)) {
                Intent intent = new Intent(activity, ScanOrcResultActivity.class);

                intent.putExtra("note_text", text);
                activity.startActivity(intent);
            } else {
                activity.showAlertDialog(activity.getString(R.string.string_pdf_text_not_found), null);
            }
        }

    }

    @Override
    public final Object doInBackground(Object[] params) {
        View view = this.view;
        String text = null;
        if (view != null) {
            Bitmap bitmap;
            try {
                // The bitmap matches the view's current size. A zero width or height throws
                // IllegalArgumentException, which, like OutOfMemoryError, leaves bitmap null so no
                // recognition runs.
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                int left = view.getLeft();
                int top = view.getTop();
                int right = view.getRight();
                int bottom = view.getBottom();
                // Re-lays the view out at its existing bounds, then draws it into the canvas
                // backed by the bitmap.
                view.layout(left, top, right, bottom);
                view.draw(canvas);
            } catch (OutOfMemoryError | IllegalArgumentException e) {
                System.out.println("Out of memory");
                bitmap = null;
            }

            int blockIndex = 0;
            // Steps 0 to 9 become 0 to 90 percent in onProgressUpdate and take about half a
            // second. Cancelling ends the steps early, but the recognition below still runs.
            for (int i = 0; i < 10; ++i) {
                if (this.isCancelled()) {
                    break;
                }

                try {
                    Thread.sleep(50L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                this.publishProgress(new ProgressInfo[]{new ProgressInfo(i)});
            }

            if (bitmap != null) {
                BaseViewBindingActivity activity = this.activity;
                Frame frame = new Frame.Builder().setBitmap(bitmap).build();
                TextRecognizer recognizer = new TextRecognizer.Builder(activity).build();
                SparseArray<TextBlock> blocks = recognizer.detect(frame);
                // Text starts empty once a bitmap exists, so when no blocks are detected the
                // result is an empty string, which onPostExecute treats like null.
                text = "";
                for (; blockIndex < blocks.size(); blockIndex++) {
                    for (Text line : blocks.valueAt(blockIndex).getComponents()) {
                        // Every line of every block is prefixed with a newline, so lines A and B
                        // give a result of newline, A, newline, B.
                        text = new StringBuilder(text).append("\n").append(line.getValue()).toString();
                    }
                }
                recognizer.release();
            }
        }

        return text;
    }

    @Override
    public final void onProgressUpdate(Object[] values) {
        ProgressInfo[] progressInfos = (ProgressInfo[]) values;
        OcrHolder holder = this.holder;
        if (holder != null) {
            ProgressInfo progressInfo = progressInfos[0];
            if (progressInfo != null) {
                BaseViewBindingActivity activity = holder.activity;
                // Step i sets the dialog to i times 10; for example, step 9 shows 90.
                activity.progressDialog.setProgress(progressInfo.progress * 10);
            }
        }
    }

}
