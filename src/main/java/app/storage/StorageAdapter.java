/*
 * Shows storage volumes and a trailing button cell. A StorageVolume becomes view type 0, with an
 * icon, a title with the total size, the available space, and an animated usage bar. A HomeIcon
 * becomes type 1, a button cell, and any other item gets no holder. The context is captured on
 * attach and used for size formatting and string lookup. Volume cells report their volumeType
 * through StorageItemClickListener and the button reports 0 through StorageButtonClickListener;
 * both read listener from the adapter at click time, so a null listener just ignores clicks.
 */
package app.storage;

import android.content.Context;
import android.os.Parcelable;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import animation.ProgressBarAnimation;
import app.document.HomeIcon;
import app.document.StorageVolume;
import app.merge.CategoryClickHandler;
import views.ViewInflater;

import java.util.ArrayList;

/** RecyclerView adapter showing storage volumes (Internal, SD Card) and a button item. */
public final class StorageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public ArrayList<Parcelable> items;

    public CategoryClickHandler listener;

    @Override
    public final int getItemViewType(int position) {
        if (items.get(position) instanceof StorageVolume) return 0;
        return (items.get(position) instanceof HomeIcon) ? 1 : -1;
    }

    @Override
    public final long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView rv) {
        super.onAttachedToRecyclerView(rv);
        // Binding formats sizes and loads strings with this context, so binding needs the adapter
        // attached first.
        context = rv.getContext();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == 0) {
            StorageVolume data = (StorageVolume) items.get(position);
            StorageViewHolder h = (StorageViewHolder) holder;
            Context ctx = context;
            ProgressBar bar = h.progressBar;
            h.icon.setImageResource(data.iconRes);
            // Sizes are turned into readable text, such as "32 GB", for the title and subtitle.
            String total = Formatter.formatFileSize(ctx, data.totalBytes);
            String free = Formatter.formatFileSize(ctx, data.freeBytes);
            // volumeType 0 uses the internal storage title; any other value uses the external one.
            String title = data.volumeType == 0
                    ? String.format(ctx.getString(R.string.manager_internal_storage), total)
                    : String.format(ctx.getString(R.string.manager_external_storage), total);
            long totalBytes = data.totalBytes;
            // With zero total bytes the division below would fail, so the bar is left without an
            // animation.
            if (totalBytes > 0) {
                // Percent used is used bytes divided by one hundredth of the total, in integer
                // math; total 64,000,000,000 and free 16,000,000,000 give 48,000,000,000 /
                // 640,000,000 = 75.
                int percent = (int) ((totalBytes - data.freeBytes) / (totalBytes / 100));
                // Animates the bar toward percent over one second, slowing at the end.
                ProgressBarAnimation anim = new ProgressBarAnimation();
                anim.target = bar;
                anim.progress = percent;
                anim.setDuration(1000L);
                anim.setInterpolator(new DecelerateInterpolator());
                bar.setAnimation(anim);
            }
            h.titleText.setText(title);
            h.subtitleText.setText(String.format(ctx.getString(R.string.manager_available), free));
            // The listener keeps the item so a click reports that volume's type.
            h.itemLayout.setOnClickListener(new StorageItemClickListener(h, data));
        } else if (type == 1) {
            HomeIcon data = (HomeIcon) items.get(position);
            ButtonViewHolder h = (ButtonViewHolder) holder;
            h.icon.setImageResource(data.iconRes);
            h.itemView.setOnClickListener(new StorageButtonClickListener(h));
        }
    }

    public final class StorageViewHolder extends RecyclerView.ViewHolder {
        /**
         * Click listeners use this reference to reach the adapter's listener.
         */
        final StorageAdapter adapter;

        public final ConstraintLayout itemLayout;
        public final AppCompatTextView titleText;
        public final AppCompatTextView subtitleText;
        public final AppCompatImageView icon;
        public final ProgressBar progressBar;

        public StorageViewHolder(View view) {
            super(view);
            adapter = StorageAdapter.this;
            itemLayout = view.findViewById(R.id.rv_storage_item);
            titleText = view.findViewById(R.id.rv_storage_item_title);
            subtitleText = view.findViewById(R.id.rv_storage_item_subtitle);
            icon = view.findViewById(R.id.rv_storage_item_icon);
            progressBar = view.findViewById(R.id.rv_storage_item_progressbar);
        }
    }

    public final class ButtonViewHolder extends RecyclerView.ViewHolder {
        final StorageAdapter adapter;

        public final AppCompatImageView icon;

        public ButtonViewHolder(View itemView) {
            super(itemView);
            adapter = StorageAdapter.this;
            ConstraintLayout layout = itemView.findViewById(R.id.rv_storage_btn);
            icon = itemView.findViewById(R.id.rv_storage_btn_icon);
            AppCompatTextView label = itemView.findViewById(R.id.mTvSelect);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new StorageViewHolder(ViewInflater.inflate(parent, R.layout.item_list_categories_storage_main, parent, false));
        } else if (viewType == 1) {
            return new ButtonViewHolder(ViewInflater.inflate(parent, R.layout.item_list_categories_storage_button, parent, false));
        }
        // Unknown view types get no holder.
        return null;
    }

}
