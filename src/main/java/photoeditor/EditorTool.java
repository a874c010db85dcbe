/*
 * Lists the tools the photo editor offers, from brush to settings.
 */
package photoeditor;

public enum EditorTool {
   BRUSH,
   TEXT,
   ERASER,
   FILTER,
   EMOJI,
   STICKER,
   CROP,
   CLEAR,
   SETTING;

   private EditorTool() {
   }

}
