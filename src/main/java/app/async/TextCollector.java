/*
 * Extends PDFTextStripper. For each glyph the stripper emits, it appends the glyph's unicode to a
 * shared StringBuilder and adds a CharBounds with the glyph's box and its offset and length in
 * that builder. Word and line breaks each become one space with no box. The caller supplies the
 * list and the builder and reads both after stripping.
 */
package app.async;

import com.tom_roush.pdfbox.text.PDFTextStripper;
import com.tom_roush.pdfbox.text.TextPosition;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TextCollector extends PDFTextStripper {

    public final ArrayList<PdfDocumentHandle.CharBounds> charBoxes;
    public final StringBuilder text;

    public TextCollector(ArrayList<PdfDocumentHandle.CharBounds> charBoxes, StringBuilder text) throws IOException {
        super();
        this.charBoxes = charBoxes;
        this.text = text;
    }

    @Override
    public void writeString(String string, List<TextPosition> textPositions) {
        for (TextPosition pos : textPositions) {
            String unicode = pos.getUnicode();
            // Glyphs with no unicode are skipped, so no box has zero length.
            if (unicode == null || unicode.isEmpty()) {
                continue;
            }

            float x = pos.getXDirAdj();
            float y = pos.getYDirAdj() - pos.getHeightDir(); // top of char
            float width = pos.getWidthDirAdj();
            float height = pos.getHeightDir();

            // startIndex is the builder's length before the append, so after "ab " a glyph "fi"
            // gets start 3 and length 2.
            charBoxes.add(new PdfDocumentHandle.CharBounds(x, y, width, height, text.length(), unicode.length()));
            text.append(unicode);
        }
    }

    @Override
    public void writeWordSeparator() {
        text.append(" ");
    }

    @Override
    public void writeLineSeparator() {
        text.append(" ");
    }
}
