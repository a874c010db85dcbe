/*
 * Spaces a grid's cells equally by setting each item's offsets from its column. When includeEdge
 * is true, the outer edges get the full spacing too; otherwise they get none.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Equal gaps between the cells of a grid of spanCount columns, and at its edges if includeEdge. */
public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The three fields must be set before the first layout pass, and spanCount must be positive,
     * because it is both the divisor and the modulus.
     */
    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        if (includeEdge) {
            // For spanCount 3 and spacing 12, the left/right offsets are 12/4, 8/8 and 4/12. Each
            // inner gap is therefore 4 + 8 = 12, the same as each edge.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            // Only the first row gets a top gap; every row gets a bottom gap, so rows sit spacing
            // apart.
            outRect.top = position < spanCount ? spacing : 0;
            outRect.bottom = spacing;
        } else {
            // For the same numbers without edges, the offsets are 0/8, 4/4 and 8/0, which makes
            // each inner gap 12 and each outer edge 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Every row except the first gets a top gap, which separates the rows.
            outRect.top = position >= spanCount ? spacing : 0;
        }
    }
}
