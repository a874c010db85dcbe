/*
 * Comparator that casts both arguments to DivStatePath and orders them through method a of
 * DivStatePath.Companion.
 */
package app.state;

import com.yandex.div.core.state.DivStatePath;

import java.util.Comparator;

public final class StatePathComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        DivStatePath.Companion companion = (DivStatePath.Companion) null;
        return companion.a((DivStatePath) first, (DivStatePath) second);
    }
}
