/*
 * Base RecyclerView adapter that keeps the Context given at construction for subclasses and
 * declares a position-based item click callback.
 */
package ui.dialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ContextRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;

    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public ContextRecyclerAdapter(Context context) {
        this.context = context;
    }
}
