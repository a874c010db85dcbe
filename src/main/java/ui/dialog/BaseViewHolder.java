/*
 * A ViewHolder that adds nothing to RecyclerView's own, so rows reach their views through
 * itemView.
 */
package ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Row holder of the ContextRecyclerAdapter lists. */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
