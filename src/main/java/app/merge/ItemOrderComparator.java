/*
 * Orders documents by ascending type code, so a type 0 document sorts before a type 3.
 * Collections.sort is stable, so documents with equal types keep their previous order.
 */
package app.merge;

import app.document.Document;

import java.util.Comparator;

public final class ItemOrderComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
       int firstType = ((Document) first).type;
       int secondType = ((Document) second).type;
       return Integer.compare(firstType, secondType);
    }
}
