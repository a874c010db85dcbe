package photoeditor;

import android.graphics.Bitmap;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.PhotoEditorView;

public final class EditorBitmapUpdater {
   public final PhotoEditorView editorView;

   public EditorBitmapUpdater(PhotoEditorView editorView) {
      this.editorView = editorView;
   }

   /**
    * Resets the filter to NONE and swaps the source image. With initialized false, the renderer
    * reloads the texture from the new bitmap.
    */
   public final void setSourceBitmap(Bitmap bitmap) {
      GLRenderer renderer = this.editorView.glView;
      renderer.currentFilter = FilterType.NONE;
      renderer.requestRender();

      renderer.sourceBitmap = bitmap;
      renderer.initialized = false;
   }
}
