package listeners;

import android.view.View;
import android.widget.PopupMenu;

import app.document.Document;
import app.search.FileMenuClickListener;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.search.SearchFileActivity;

import java.util.ArrayList;

/**
 * Row events of the search list: opening is done by the adapter through owner; the per-file menu
 * is shown here and handled by FileMenuClickListener with the item's index in owner.fileItems.
 */
public final class ItemClickListener {
    public final SearchFileActivity owner;

    public ItemClickListener(SearchFileActivity owner) {
        this.owner = owner;
    }

    public final void showMenu(Document item, View anchor) {
        ArrayList<Document> files = owner.fileItems;
        int position = files.indexOf(item);
        if (position < 0) {
            return;
        }
        PopupMenu popupMenu = new PopupMenu(owner, anchor);
        popupMenu.inflate(R.menu.popup_file);
        popupMenu.setOnMenuItemClickListener(new FileMenuClickListener(owner, position));
        popupMenu.show();
    }
}
