/*
 * Receives scan progress: a start signal, then the list of found files.
 */
package app.task2;

import java.io.File;
import java.util.List;

public interface FileScanListener {
    public void onFilesFound(List<File> files);

    public void onScanStart();
}
