/*
 * Names the filter effects a renderer can hold as its current filter. NONE is the value set when
 * the source bitmap is replaced.
 */
package photoeditor;

public enum FilterType {
   NONE,
   AUTO_FIX,
   BLACK_WHITE,
   BRIGHTNESS,
   CONTRAST,
   CROSS_PROCESS,
   DOCUMENTARY,
   DUE_TONE,
   FILL_LIGHT,
   FISH_EYE,
   FLIP_VERTICAL,
   FLIP_HORIZONTAL,
   GRAIN,
   GRAY_SCALE,
   LOMISH,
   NEGATIVE,
   POSTERIZE,
   ROTATE,
   SATURATE,
   SEPIA,
   SHARPEN,
   TEMPERATURE,
   TINT,
   VIGNETTE;

   private FilterType() {
   }

}
