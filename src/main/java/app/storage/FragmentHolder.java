package app.storage;

/** Hands category item clicks back to the fragment */
public final class FragmentHolder {

    /**
     * Holds the fragment so adapter clicks can reach its shared category list.
     */
    public final CategoryFragment fragment;

    public FragmentHolder(CategoryFragment f) {
        fragment = f;
    }
}
