/*
 * A Runnable that sets a file row's icon from the document's integer type. The adapter's bind step
 * posts it to the row's icon view, so it runs on the UI thread after binding returns. Type 0 gives
 * PDF, 1 Word, 3 Excel, 4 PowerPoint, 5 text and 6 HTML. Any other value, including 2, leaves the
 * image untouched.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.list;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import app.document.Document;

public final class FileIconUpdater implements Runnable {
    public final Document item;
    public final FileListAdapter.FileViewHolder holder;

    public FileIconUpdater(FileListAdapter.FileViewHolder holder, Document item) {
        this.holder = holder;
        this.item = item;
    }

    // Picks the icon drawable by document type
    @Override
    public final void run() {
        // The nested checks act as a switch. An unmatched type returns without setting anything,
        // so a recycled holder keeps the icon from its previous bind.
        int type = this.item.type;
        FileListAdapter.FileViewHolder vh = this.holder;
        if (type != 0) {
            if (type != 1) {
                if (type != 3) {
                    if (type != 4) {
                        if (type != 5) {
                            if (type != 6) {
                                return;
                            }
                            vh.iconView.setImageResource(R.drawable.ic_html);
                            return;
                        }
                        vh.iconView.setImageResource(R.drawable.ic_txt);
                        return;
                    }
                    vh.iconView.setImageResource(R.drawable.ic_powerpoint);
                    return;
                }
                vh.iconView.setImageResource(R.drawable.ic_excel);
                return;
            }
            vh.iconView.setImageResource(R.drawable.ic_word);
            return;
        }
        vh.iconView.setImageResource(R.drawable.ic_pdf);
    }
}
