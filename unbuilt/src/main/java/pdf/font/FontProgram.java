/*
 * Exposes a font's name, matrix and descriptor, plus per-glyph-name presence checks, widths and
 * outlines as Android Paths; every call may throw IOException.
 */
package pdf.font;

import android.graphics.Path;

import java.io.IOException;
import java.util.List;

import fontinfo.FontDescriptor;

public interface FontProgram {
    String getName() throws IOException;

    List<Number> getFontMatrix() throws IOException;

    boolean hasGlyph(String name) throws IOException;

    float getWidth(String name) throws IOException;

    Path getGlyphPath(String name) throws IOException;

    FontDescriptor getFontDescriptor() throws IOException;
}
