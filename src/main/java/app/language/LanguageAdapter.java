/*
 * Binds a list of LanguageItem entries into language rows, each showing a name, a flag image and a
 * radio button that mirrors the item's selected flag. Each view holder attaches an
 * ItemClickListener to its clickable child view, and that listener reads this adapter's listener
 * field. The selection logic therefore lives outside the adapter, which only draws what the list
 * currently holds.
 */
package app.language;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import java.util.ArrayList;
import java.util.List;

import app.document.LanguageItem;
import views.ViewInflater;
import ui.dialog.BaseViewBindingActivity;
import ui.dialog.BaseViewHolder;
import ui.dialog.ContextRecyclerAdapter;

public final class LanguageAdapter extends ContextRecyclerAdapter
{
    /**
     * This is the caller's own list, stored by reference. The owning activity changes it in place
     * and then calls notify methods to refresh the rows.
     */
    public final List<LanguageItem> languages;

    public final OnItemClickListener listener;

    public LanguageAdapter(BaseViewBindingActivity activity, ArrayList<LanguageItem> languages, OnItemClickListener listener)
    {
        super(activity);

        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public final int getItemCount()
    {
        // A null list yields zero rows, so RecyclerView never asks onBindViewHolder for a position
        // in that case.
        return languages == null ? 0 : languages.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates LanguageViewHolder
        // instances.
        LanguageViewHolder viewHolder = (LanguageViewHolder) holder;

        LanguageItem item = languages.get(position);

        viewHolder.nameText.setText(item.name);
        viewHolder.flagImage.setImageResource(item.flagResId);
        // The radio button only displays the item's flag. Selection changes come from the item
        // listener, which updates the items and asks the adapter to rebind the affected rows.
        viewHolder.radioButton.setChecked(item.selected);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // The row is inflated without attaching it to the parent, because RecyclerView adds the
        // row itself.
        View itemView = ViewInflater.inflate(parent, R.layout.item_list_language, parent, false);
        return new LanguageViewHolder(itemView);
    }

    public final class LanguageViewHolder extends BaseViewHolder
    {
        // Owning adapter, read by the click listener to reach the item listener
        final LanguageAdapter adapter = LanguageAdapter.this;

        public  final View                     clickableView;
        public  final AppCompatTextView        nameText;
        public  final AppCompatImageView       flagImage;
        public  final RadioButton              radioButton;

        public LanguageViewHolder(View itemView)
        {
            super(itemView);
            nameText    = itemView.findViewById(R.id.mTvLanguage);
            flagImage   = itemView.findViewById(R.id.mImgFlag);
            radioButton = itemView.findViewById(R.id.mRadioLanguage);
            clickableView = itemView.findViewById(R.id.mView);
            // Clicks are taken on the mView child rather than the whole item view, so only that
            // area triggers the item listener.
            clickableView.setOnClickListener(new ItemClickListener(this));
        }
    }
}
