/*
 * Supplies a FontStream on request, and getting the stream may throw IOException.
 */
package pdf.font;

import java.io.IOException;

import fontdata.FontStream;

public interface FontFileSource {
    FontStream getStream() throws IOException;
}
