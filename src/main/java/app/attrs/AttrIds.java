/*
 * Groups attribute resource ids into three public static int arrays for styleable lookups; the
 * first and last hold literal ids, while photoSrcAttrs references a generated R attribute.
 */
package app.attrs;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

/** Styleable attribute id arrays. */
public final class AttrIds {

    public static final int[] styleAttrs = {2130969013, 2130969014, 2130969015, 2130969016, 2130969017,
            2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024};

    public static final int[] photoSrcAttrs = {R.attr.photo_src};

    public static final int[] colorAttrs = {2130968659, 2130969318, 2130969646};
}
