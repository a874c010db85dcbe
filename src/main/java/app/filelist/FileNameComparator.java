/*
 * Orders Documents by name ignoring case, and treats any pair with a null name as equal.
 */
package app.filelist;

import app.document.Document;

import java.util.Comparator;

public final class FileNameComparator implements Comparator {

    /**
     * Raw Comparator: both arguments are cast to Document, so any other type throws
     * ClassCastException.
     */
    @Override
    public int compare(Object f1, Object f2) {
        return compare((Document) f1, (Document) f2);
    }

    private int compare(Document d1, Document d2) {
        if (d1.name != null && d2.name != null) {
            return d1.name.compareToIgnoreCase(d2.name);
        }

        return 0;
    }
}
