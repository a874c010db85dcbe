/*
 * Searches directory trees on a background thread for office, PDF, text and HTML files and reports
 * them to a listener. onPreExecute signals the listener before work starts. doInBackground walks
 * each configured path recursively through collectDocuments and merges the hits, and onPostExecute
 * delivers the list on the UI thread. If walking the configured paths throws, only rootDir is
 * scanned instead. Cancelling the task stops the walk early and returns what was gathered so far.
 */
package app.task2;

import android.os.AsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class FileScanTask extends AsyncTask {
    public final File rootDir;
    public final FileScanListener listener;
    /**
     * Directories are scanned in array order; a null array throws inside the try and so triggers
     * the rootDir fallback.
     */
    public final String[] paths;

    public FileScanTask(File file, String[] paths, FileScanListener listener) {
        this.rootDir = file;
        this.listener = listener;
        this.paths = paths;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        FileScanListener listener = this.listener;
        if (listener != null) {
            listener.onScanStart();
        }

    }

    @Override
    public final Object doInBackground(Object[] params) {
        File rootDir = this.rootDir;
        // With no root the task returns null, so the listener receives null rather than an empty
        // list.
        if (rootDir == null) {
            return null;
        }
        // Any exception while scanning the paths discards their partial results and falls back to
        // a single scan of rootDir.
        try {
            ArrayList<File> found = new ArrayList<>();
            for (String path : this.paths) {
                found.addAll(this.collectDocuments(new File(path)));
            }
            return found;
        } catch (Exception e) {
            // Fall back to scanning the root directory
            return this.collectDocuments(rootDir);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Runs only when the task was not cancelled; the unchecked cast relies on doInBackground
        // returning a list or null.
        List<File> files = (List<File>) result;
        super.onPostExecute(files);
        FileScanListener listener = this.listener;
        if (listener != null) {
            listener.onFilesFound(files);
        }
    }

    /**
     * Collects matching files under rootDir depth first. It returns an empty list when the
     * directory is missing, unreadable or empty, since listFiles then gives null or no entries.
     */
    public final ArrayList<File> collectDocuments(File rootDir) {
        ArrayList<File> documents = new ArrayList<>();
        if (rootDir.exists()) {
            File[] files = rootDir.listFiles();
            if (files != null && files.length != 0) {
                for (File file : files) {
                    // Checked per entry, so a cancelled scan unwinds through every recursion
                    // level, each level returning its partial list.
                    if (this.isCancelled()) {
                        return documents;
                    }

                    // A directory whose absolute path contains .thumbnails is not descended into;
                    // it falls to the else branch and is tested by name like a file.
                    if (file.isDirectory() && !file.getAbsolutePath().contains(".thumbnails")) {
                        documents.addAll(this.collectDocuments(file));
                    } else {
                        String path = file.getPath();
                        // Matching is a case-insensitive suffix test on the whole path with no dot
                        // required, so report.PDF matches and so does a name like mydoc.
                        String lowerPath = path.toLowerCase();
                        if (lowerPath.endsWith("doc")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("docx")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("dot")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("dotx")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("dotm")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("xls")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("xlsx")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("xlt")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("xltx")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("xltm")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("xlsm")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("ppt")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("pptx")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("pot")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("pptm")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("potx")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("potm")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("pdf")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("txt")) {
                            documents.add(file);
                        } else if (lowerPath.endsWith("html")) {
                            documents.add(file);
                        }
                    }
                }
            }
        }

        return documents;
    }
}
