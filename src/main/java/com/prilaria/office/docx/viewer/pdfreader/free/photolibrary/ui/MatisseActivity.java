/*
 * Photo picker screen driven by the shared SelectionSpec. onCreate applies the spec's theme and
 * orientation, wires the crop box and apply button, loads the matching images into items, then
 * sets up the grid. Taps go through toggle, which keeps selected in tap order, redraws the grid,
 * updates the button and tells the spec's listener. apply packs the selected Uris and crop choice
 * into the result and closes.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.ui;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.internal.entity.Item;

import java.util.ArrayList;

import filter.ImageSizeFilter;
import selection.SelectionSpec;

/**
 * The photo picker, set up by SelectionSpec.Holder.INSTANCE: the device's images (MediaStore) of
 * the spec's types that pass its filters, in a grid. A tap selects or clears a photo, up to
 * maxSelectable. Apply returns their Uris as "extra_result_selection", and
 * "extra_result_crop_photo_enable" 1 when the crop box is checked.
 */
public class MatisseActivity extends AppCompatActivity {
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    public static final String EXTRA_RESULT_CROP_PHOTO_ENABLE = "extra_result_crop_photo_enable";

    /**
     * One shared spec for all pickers, read as it is at the time each value is used.
     */
    public final SelectionSpec spec = SelectionSpec.Holder.INSTANCE;
    public final ArrayList<Item> items = new ArrayList<>();
    /**
     * Kept in tap order, which gives each photo its number in the grid and its place in the result
     * list.
     */
    public final ArrayList<Item> selected = new ArrayList<>();
    public RecyclerView recyclerView;
    public TextView applyButton;
    public CheckBox cropCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place before any view is built.
        setTheme(spec.themeId);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(spec.orientation);
        setContentView(R.layout.activity_matisse);
        recyclerView = findViewById(R.id.recyclerview);
        applyButton = findViewById(R.id.button_apply);
        cropCheck = findViewById(R.id.crop_photo);
        // The crop box shows only when originalEnabled is set, but its checked state is still read
        // in apply either way.
        cropCheck.setVisibility(spec.originalEnabled ? View.VISIBLE : View.GONE);
        cropCheck.setOnCheckedChangeListener((button, checked) -> {
            if (spec.checkedListener != null) {
                spec.checkedListener.onCheck(checked);
            }
        });
        applyButton.setOnClickListener(view -> apply());
        // Runs on the main thread and must finish before the adapter reads items.
        loadItems();
        recyclerView.setLayoutManager(new GridLayoutManager(this, spec.spanCount));
        recyclerView.setAdapter(new MediaAdapter());
        updateApplyButton();
    }

    /** The images, newest first, whose type is asked for and that pass every filter. */
    private void loadItems() {
        String[] projection = {"_id", "mime_type", "_size", "duration"};
        // Asks for every external file whose media type is image, newest modified first;
        // try-with-resources closes the cursor even if a row fails to read.
        try (Cursor cursor = getContentResolver().query(MediaStore.Files.getContentUri("external"), projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "=?",
                new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)}, "date_modified DESC")) {
            // A null cursor skips the loop, leaving the grid empty instead of failing.
            while (cursor != null && cursor.moveToNext()) {
                Item item = Item.fromCursor(cursor);
                // The type check runs first, so filters only see images of an asked-for type.
                if (spec.mimeTypeSet.contains(item.mimeType) && passesFilters(item)) {
                    items.add(item);
                }
            }
        }
    }

    private boolean passesFilters(Item item) {
        // A null filter list lets every image through; otherwise the first filter that refuses
        // ends the check.
        if (spec.filters != null) {
            for (ImageSizeFilter filter : spec.filters) {
                if (!filter.filter(this, item)) {
                    return false;
                }
            }
        }
        return true;
    }

    private ArrayList<Uri> selectedUris() {
        ArrayList<Uri> uris = new ArrayList<>();
        for (Item item : selected) {
            uris.add(item.contentUri);
        }
        return uris;
    }

    public final void toggle(Item item) {
        // Matching uses Item's equals, so a second tap on the same photo clears it.
        if (selected.contains(item)) {
            selected.remove(item);
        } else if (selected.size() >= spec.maxSelectable) {
            Toast.makeText(this, getString(R.string.error_over_count, spec.maxSelectable), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item);
        }
        // Every cell is redrawn because clearing one photo renumbers the later ones: clearing
        // number 1 of three turns 2 and 3 into 1 and 2.
        recyclerView.getAdapter().notifyDataSetChanged();
        updateApplyButton();
        if (spec.selectedListener != null) {
            // The listener gets a new list each time, so it can keep it without seeing later
            // changes.
            spec.selectedListener.onSelected(selectedUris());
        }
    }

    private void updateApplyButton() {
        // Disabled with nothing chosen, so an empty result cannot be returned; the label carries
        // the current count.
        applyButton.setEnabled(!selected.isEmpty());
        applyButton.setText(getString(R.string.button_apply, selected.size()));
    }

    private void apply() {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(EXTRA_RESULT_SELECTION, selectedUris());
        // Sent as an int, 1 or 0, not a boolean, so readers must fetch it as an int.
        result.putExtra(EXTRA_RESULT_CROP_PHOTO_ENABLE, cropCheck.isChecked() ? 1 : 0);
        setResult(RESULT_OK, result);
        finish();
    }

    /** One cell a photo, with its place in the selection (or a check mark when not countable). */
    public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_media_grid, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Item item = items.get(position);
            // Target thumbnail size: with a 1080 px screen, 4 columns and thumbnailScale 0.5 this
            // is 1080 / 4 = 270, then 135 px.
            int resize = (int) (getResources().getDisplayMetrics().widthPixels / spec.spanCount * spec.thumbnailScale);
            spec.imageEngine.loadThumbnail(resize, (ImageView) holder.itemView.findViewById(R.id.media_thumbnail), item.contentUri);
            int index = selected.indexOf(item);
            ((TextView) holder.itemView.findViewById(R.id.check_view))
                    .setText(index < 0 ? "" : spec.countable ? String.valueOf(index + 1) : "\u2713");
            // Set on every bind, so a reused cell always toggles the item it now shows.
            holder.itemView.setOnClickListener(view -> toggle(item));
        }
    }
}
