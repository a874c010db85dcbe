/*
 * Kinds of element placed on the editor: brush drawing, text, image, emoji.
 */
package photoeditor;

public enum ElementType {
   BRUSH_DRAWING,
   TEXT,
   IMAGE,
   EMOJI;

   private ElementType() {
   }

}
