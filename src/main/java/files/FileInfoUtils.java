/*
 * Splits a file name at its last dot into the base name and the extension. A name whose only dot
 * is its first character counts as having no extension.
 */
package files;

import java.io.File;

/** File names as the lists and title bars show them: the name without extension, the extension. */
public final class FileInfoUtils {

    private FileInfoUtils() {
    }

    public static String getFileName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // "report.pdf" gives "report" and "a.b.c" gives "a.b". ".nomedia" has its dot at 0, so the
        // whole name is kept.
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The extension without its dot, empty when there is none. */
    public static String getExtension(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        // "report.pdf" gives "pdf". "a.b.c" gives "c" and ".nomedia" gives "".
        return dot > 0 ? name.substring(dot + 1) : "";
    }
}
