/*
 * Orders Document items by ascending numeric type, so a type 0 entry sorts before a type 1 entry,
 * and so on.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.search;

import androidx.annotation.NonNull;

import app.document.Document;

import java.util.Comparator;

public final class ItemTypeComparator implements Comparator<Document> {
    @Override
    public int compare(@NonNull Document item1, @NonNull Document item2) {
        return Integer.compare(item1.type, item2.type);
    }

}
