/*
 * Pairs an editor view with its ImageSaver, both final.
 */
package photoeditor;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.snap.PhotoEditorView;

public final class SaveParams {
   public final PhotoEditorView editorView;
   public final ImageSaver saver;

   public SaveParams(PhotoEditorView editorView, ImageSaver saver) {
      this.editorView = editorView;
      this.saver = saver;
   }

}
