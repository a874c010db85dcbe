/*
 * Growable list of TypeArgument whose lookups and removal reject any argument that is not a
 * TypeArgument, null included, returning false or -1 without searching.
 */
package types.system;

import java.util.ArrayList;

public final class TypeList extends ArrayList<TypeArgument> implements TypeCollection {

    @Override
    public boolean contains(Object element) {
        if (!(element instanceof TypeArgument)) return false;
        return super.contains((TypeArgument) element);
    }

    @Override
    public int indexOf(Object element) {
        if (!(element instanceof TypeArgument)) return -1;
        return super.indexOf((TypeArgument) element);
    }

    @Override
    public int lastIndexOf(Object element) {
        if (!(element instanceof TypeArgument)) return -1;
        return super.lastIndexOf((TypeArgument) element);
    }

    @Override
    public boolean remove(Object element) {
        if (!(element instanceof TypeArgument)) return false;
        return super.remove((TypeArgument) element);
    }

    /**
     * n is the initial capacity handed to ArrayList; the list still starts empty.
     */
    public TypeList(int n) {
        super(n);
    }
}
