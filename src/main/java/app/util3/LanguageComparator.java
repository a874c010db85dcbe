/*
 * Compares language items by name with case ignored, for sorting the language list.
 */
package app.util3;

import app.document.LanguageItem;

import java.util.Comparator;

/** Orders the language list by display name. */
public final class LanguageComparator implements Comparator<LanguageItem> {

    @Override
    public int compare(LanguageItem first, LanguageItem second) {
        // Case-blind, so deutsch comes before English; a null name throws NullPointerException.
        return first.name.compareToIgnoreCase(second.name);
    }
}
