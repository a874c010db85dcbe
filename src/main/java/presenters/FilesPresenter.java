/*
 * Lists a folder for the storage browser, falling back to the attached view's current path when
 * none is given.
 */
package presenters;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/** Reads the storage browser's folders for its view. */
public final class FilesPresenter {
    public FilesViewActivityView view;

    /**
     * The entries of the folder at path (null: the view's current folder), folders first, each
     * part by name ignoring case; empty when the folder can't be listed.
     */
    public final ArrayList<File> getFiles(String path) {
        // listFiles gives null rather than throwing when the path is missing, not a folder, or
        // unreadable. A null path needs view to be set.
        File[] entries = new File(path != null ? path : view.currentPath).listFiles();
        ArrayList<File> files = new ArrayList<>();
        if (entries != null) {
            files.addAll(Arrays.asList(entries));
        }
        // Directories sort before files, then names compare ignoring case: a file "b", a folder
        // "A" and a file "a" come out as A, a, b.
        Collections.sort(files, (a, b) -> a.isDirectory() != b.isDirectory()
                ? (a.isDirectory() ? -1 : 1)
                : a.getName().compareToIgnoreCase(b.getName()));
        return files;
    }
}
