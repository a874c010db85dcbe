/*
 * Turns "#"-prefixed hex color strings into color longs. parseColor checks the overall shape and
 * splits the dual "#A|#B" form. parseHexColor expands the 3, 4, 6 or 8 digit forms to eight ARGB
 * digits before ColorBuilder.toColor converts them. parseColorSafe wraps parseColor so that any
 * failure is printed and replaced with ColorValue.FALLBACK.
 */
package app.color;

import chars.RadixChecks;

import colors.ColorValue;

import core.Failures;
import core.Outcome;

import graphics.ColorBuilder;

import java.util.List;

import text.lines.StringSearchUtils;
import text.lines.StringUtils;

public final class ColorParser {
   /**
    * Short forms double each digit and opaque forms gain an "FF" alpha. For example, "#F0A"
    * becomes "FFFF00AA" and "#8F0A" becomes "88FF00AA".
    */
   public static final long parseHexColor(String input) {
      String hex = StringSearchUtils.removePrefix(input, "#");
      long value;
      switch (hex.length()) {
         case 3:
            String rgb = "FF" + StringUtils.repeat(2, String.valueOf(hex.charAt(0)))
                  + StringUtils.repeat(2, String.valueOf(hex.charAt(1)))
                  + StringUtils.repeat(2, String.valueOf(hex.charAt(2)));
            RadixChecks.checkRadix(16);
            // Parsed as a long because eight hex digits with alpha 80 or more exceed the int
            // range. A non-hex digit throws NumberFormatException.
            value = Long.parseLong(rgb, 16);
            break;
         case 4:
            String argb = StringUtils.repeat(2, String.valueOf(hex.charAt(0)))
                  + StringUtils.repeat(2, String.valueOf(hex.charAt(1)))
                  + StringUtils.repeat(2, String.valueOf(hex.charAt(2)))
                  + StringUtils.repeat(2, String.valueOf(hex.charAt(3)));
            RadixChecks.checkRadix(16);
            value = Long.parseLong(argb, 16);
            break;
         case 6:
            String opaque = "FF".concat(hex);
            RadixChecks.checkRadix(16);
            value = Long.parseLong(opaque, 16);
            break;
         case 8:
            RadixChecks.checkRadix(16);
            value = Long.parseLong(hex, 16);
            break;
         default:
            throw new IllegalArgumentException("Invalid hex color format: ".concat(input));
      }

      return ColorBuilder.toColor(value);
   }

   /**
    * Catches every Throwable, including format and number errors, prints "Failed to resolve color:
    * " plus the input, and returns ColorValue.FALLBACK instead of throwing.
    */
   public static final long parseColorSafe(String input, boolean useSecondColor) {
      Object result;
      try {
         long color = parseColor(input, useSecondColor);
         result = new ColorValue(color);
      } catch (Throwable error) {
         result = Failures.createFailure(error);
      }

      if (Outcome.exceptionOrNull(result) != null) {
         String message = "Failed to resolve color: ".concat(input);
         System.out.println(message);
      }

      if (Outcome.exceptionOrNull(result) != null) {
         result = new ColorValue(ColorValue.FALLBACK);
      }

      return ((ColorValue) result).value;
   }

   public static final long parseColor(String input, boolean useSecondColor) {
      // "#COLOR|#COLOR" holds two colors; the flag picks the second one
      if (StringUtils.startsWith(input, "#", false) && StringSearchUtils.contains(input, "|", false)) {
         // Exactly two parts are accepted, so "#FFF|#000|#111" fails.
         List parts = StringSearchUtils.split(input, new String[]{"|"});
         if (parts.size() != 2) {
            throw new IllegalArgumentException("Invalid dual color format (expected #COLOR|#COLOR): ".concat(input));
         }
         // Both halves are parsed before the flag is checked, so a bad second color fails even
         // when the first is wanted. The second half needs no "#" because parseHexColor strips one
         // only if present.
         long first = parseHexColor((String) parts.get(0));
         long second = parseHexColor((String) parts.get(1));
         if (useSecondColor) {
            return second;
         }
         return first;
      }
      if (!StringUtils.startsWith(input, "#", false)) {
         throw new IllegalArgumentException("Invalid color format: ".concat(input));
      }
      return parseHexColor(input);
   }
}
