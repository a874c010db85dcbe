/*
 * A plain settings holder for the photo picker. Every field is public and mutable, and a single
 * instance lives in Holder.INSTANCE. The opening screen's writes must be done before the picker
 * starts, because the picker only reads the fields and never sets them.
 */
package selection;

import java.util.List;
import java.util.Set;

import engine.ImageLoaderEngine;
import filter.ImageSizeFilter;

/**
 * The photo picker's settings. The screen that opens the picker fills the one shared instance;
 * MatisseActivity reads it.
 */
public final class SelectionSpec {
    public Set<String> mimeTypeSet;
    public boolean mediaTypeExclusive;
    public boolean showSingleMediaType;
    public int themeId;
    public int orientation;
    public boolean countable;
    public int maxSelectable;
    public List<ImageSizeFilter> filters;
    public int spanCount;
    public int gridExpectedSize;
    public float thumbnailScale;
    public ImageLoaderEngine imageEngine;
    public boolean initialized;
    public OnSelectedListener selectedListener;
    public boolean originalEnabled;
    public boolean autoHideToolbar;
    public int originalMaxSize;
    public OnCheckedListener checkedListener;

    /** Told the chosen photos after each change of the selection. */
    public interface OnSelectedListener {
        void onSelected(List<android.net.Uri> uriList);
    }

    /** Told when the picker's crop box is checked or cleared. */
    public interface OnCheckedListener {
        void onCheck(boolean isChecked);
    }

    /**
     * A nested holder, so class loading creates the instance lazily and thread-safely on the first
     * use of INSTANCE.
     */
    public static final class Holder {
        public static final SelectionSpec INSTANCE = new SelectionSpec();
    }
}
