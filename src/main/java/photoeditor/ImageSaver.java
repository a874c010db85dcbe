/*
 * Saves the editor view's current content as a PNG on a background thread and reports the result
 * on screen. onPreExecute runs first on the UI thread. It strips border backgrounds and hides
 * close buttons on every child, then turns the drawing cache off. doInBackground turns the cache
 * on, compresses the captured bitmap into filePath and returns any exception instead of throwing
 * it. onPostExecute clears the drawing and shows a result dialog with the path on success, or a
 * toast on failure.
 */
package photoeditor;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.dialog.ResultDialog;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.screen.SnapScreenActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import snap.ui.ResultSaveCallback;
import snap.ui.SnapScreenContext;

public final class ImageSaver {
   public final DrawingState editor;
   public final String filePath;
   public final SnapScreenContext listener;

   public ImageSaver(DrawingState editor, String filePath, SaveOptions saveOptions, SnapScreenContext listener) {
      this.editor = editor;
      this.filePath = filePath;
      this.listener = listener;
   }

   public final void saveBitmap(final Bitmap bitmap) {
      (new AsyncTask<String, Void, Exception>() {
         @Override
         @SuppressLint("MissingPermission")
         protected Exception doInBackground(String... params) {
            String imageFilePath = ImageSaver.this.filePath;
            DrawingState drawingState = ImageSaver.this.editor;

            File imageFile = new File(imageFilePath);

            // The stream is closed whether or not the write succeeded.
            try (FileOutputStream fileOutputStream = new FileOutputStream(imageFile, false)) {
               // When editorView is null, the file is created empty, nothing is written and null
               // is returned, which counts as success.
               if (drawingState.editorView != null) {
                  ViewGroup editorView = drawingState.editorView;
                  editorView.setDrawingCacheEnabled(true);
                  // The saved image is taken from the editor view's drawing cache
                  Bitmap newImage = BitmapUtils.prepareForSave(editorView.getDrawingCache());
                  // PNG is lossless, so the quality value 100 has no effect on the output.
                  if (!newImage.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)) {
                     throw new IOException("Failed to save bitmap.");
                  }
               }

               fileOutputStream.flush();
            } catch (Exception e) {
               e.printStackTrace();
               // Returning the exception, rather than rethrowing it, routes onPostExecute into its
               // failure branch.
               return e;
            }

            return null;
         }

         @Override
         protected void onPreExecute() {
            super.onPreExecute();
            ViewGroup parent = ImageSaver.this.editor.editorView;
            int i = 0;

            // Hide the edit decorations of every child before the view is captured
            for(int count = parent.getChildCount(); i < count; ++i) {
               View nextChild = parent.getChildAt(i);
               FrameLayout frmBorder = nextChild.findViewById(R.id.frmBorder);
               if (frmBorder != null) {
                  frmBorder.setBackgroundResource(0);
               }

               ImageView imgClose = nextChild.findViewById(R.id.imgPhotoEditorClose);
               if (imgClose != null) {
                  imgClose.setVisibility(View.GONE);
               }
            }

            // Turning the cache off discards any cached bitmap, so the capture in doInBackground
            // is rebuilt after the decorations were hidden.
            ImageSaver.this.editor.editorView.setDrawingCacheEnabled(false);
         }

         @Override
         protected void onPostExecute(Exception result) {
            SnapScreenContext screenContext = ImageSaver.this.listener;
            super.onPostExecute(result);
            if (result == null) {
               // Clearing runs only after a successful write, so a failed save keeps the drawing
               // for another attempt.
               ImageSaver.this.editor.clearDrawing();
               String path = ImageSaver.this.filePath;
               SnapScreenActivity activity = screenContext.activity;
               activity.hideProgressDialog();
               String message = activity.getString(R.string.string_pdf_create_success) + path;
               activity.loadingDialog = new ResultDialog(activity, message, new ResultSaveCallback(screenContext, path));

               // The dialog is shown only while the activity is still alive and no dialog is
               // already showing.
               if (!activity.isFinishing() && !activity.loadingDialog.isShowing()) {
                  activity.loadingDialog.show();
               }
            } else {
               SnapScreenActivity activity = screenContext.activity;
               activity.hideProgressDialog();
               String message = activity.getString(R.string.failed_to_save_photo);
               activity.showToast(message);
            }

         }
      }).execute(new String[0]);
   }

}
