package com.wxiwei.office.fc.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Stand-in for the office engine's stream helper; Apache POI's own does the copy. */
public final class IOUtils {
    private IOUtils() {
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        return org.apache.poi.util.IOUtils.copy(in, out);
    }
}
