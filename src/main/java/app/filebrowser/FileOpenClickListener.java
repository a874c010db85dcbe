/*
 * Opens a tapped file: the path's ending picks an in-app viewer for Word, Excel, PowerPoint, text,
 * HTML or PDF files, and a path matching none of these goes to an external app through a
 * FileProvider content uri. The presenter's view, reached through the context, supplies the
 * Context for each intent and starts it. Text files reuse the Word viewer.
 */
package app.filebrowser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.pdf.DocumentActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.excel.ExcelViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.html.HtmlActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.activity.FilesViewActivityView;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.powerpoint.PowerPointViewActivity;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.word.WordViewActivity;

import app.document.Document;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.files.RecyclerViewFilesOtherFileData;

import presenters.FilesPresenter;

import java.io.File;
import java.util.Objects;

public final class FileOpenClickListener implements View.OnClickListener {
    /**
     * onClick casts this context to FilesViewActivityView, so any other context throws
     * ClassCastException.
     */
    public final Context context;
    public final RecyclerViewFilesOtherFileData item;

    public FileOpenClickListener(Context context, RecyclerViewFilesOtherFileData item) {
        this.context = context;
        this.item = item;
    }

    // Picks the in-app viewer by file extension; other types go to an external app.
    @Override
    public void onClick(View v) {
        final FilesPresenter presenter = ((FilesViewActivityView) context).presenter;
        final String documentPath = item.path;
        // Endings are matched as plain, case-sensitive suffixes and the first matching branch
        // wins, so report.DOCX falls through to the external-app branch.
        if (documentPath.endsWith("doc") || documentPath.endsWith("docx") || documentPath.endsWith("dot")
                || documentPath.endsWith("dotx") || documentPath.endsWith("dotm")) {
            Intent intent = new Intent();
            intent.setClass(presenter.view, WordViewActivity.class);
            // Each in-app viewer except the PDF one receives the path in the PATH_DOCUMENT extra.
            intent.putExtra("PATH_DOCUMENT", documentPath);
            presenter.view.startActivity(intent);
        } else if (documentPath.endsWith("xls") || documentPath.endsWith("xlsx") || documentPath.endsWith("xlt")
                || documentPath.endsWith("xltx") || documentPath.endsWith("xltm") || documentPath.endsWith("xlsm")) {
            Intent intent = new Intent();
            intent.setClass(presenter.view, ExcelViewActivity.class);
            intent.putExtra("PATH_DOCUMENT", documentPath);
            presenter.view.startActivity(intent);
        } else if (documentPath.endsWith("ppt") || documentPath.endsWith("pptx") || documentPath.endsWith("pot")
                || documentPath.endsWith("pptm") || documentPath.endsWith("potx") || documentPath.endsWith("potm")) {
            Intent intent = new Intent();
            intent.setClass(presenter.view, PowerPointViewActivity.class);
            intent.putExtra("PATH_DOCUMENT", documentPath);
            presenter.view.startActivity(intent);
        } else if (documentPath.endsWith("txt")) {
            Intent intent = new Intent();
            intent.setClass(presenter.view, WordViewActivity.class);
            intent.putExtra("PATH_DOCUMENT", documentPath);
            presenter.view.startActivity(intent);
        } else if (documentPath.endsWith("html")) {
            Intent intent = new Intent();
            intent.setClass(presenter.view, HtmlActivity.class);
            intent.putExtra("PATH_DOCUMENT", documentPath);
            presenter.view.startActivity(intent);
        } else if (documentPath.endsWith("pdf")) {
            // File metadata is read here; length and lastModified return 0 when the file does not
            // exist.
            File file = new File(documentPath);
            String name = file.getName();
            String path = file.getPath();
            long length = file.length();
            long lastModified = file.lastModified();
            // The PDF viewer gets a Document describing the file, with type 0, no favorite or
            // selection state, and the PDF icon and color.
            Document document = new Document(0);
            document.type = 0;
            document.name = name;
            document.path = path;
            document.size = length;
            document.editTime = lastModified;
            document.isFavorite = null;
            document.isSelected = null;
            document.iconRes = R.drawable.ic_pdf;
            document.colorRes = R.color.color_file_pdf;
            // requireNonNull fails fast with a NullPointerException if the presenter has no view.
            Intent intent = new Intent(Objects.requireNonNull(presenter.view), DocumentActivity.class);
            intent.setAction(Intent.ACTION_VIEW);
            // A file uri is passed as data alongside the Document extra; the external branch uses
            // a content uri instead because there the file is handed to another app.
            intent.setData(Uri.fromFile(new File(document.path)));
            intent.putExtra("DOCUMENT_DATA", document);
            presenter.view.startActivity(intent);
        } else {
            try {
                File file = new File(documentPath);
                String name = file.getName();
                // The extension is the text after the last dot, e.g. archive.tar.gz gives gz; a
                // name with no dot yields the whole name, and an unknown extension gives a null
                // MIME type.
                String extension = name.substring(name.lastIndexOf('.') + 1);
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // The authority must match a FileProvider declared for the app and the file must
                // lie under one of its shared paths, otherwise getUriForFile throws and the catch
                // below shows the toast.
                intent.setDataAndType(FileProvider.getUriForFile(presenter.view,
                        "com.prilaria.office.docx.viewer.pdfreader.free.fileprovider", file),
                        MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
                // New task plus read permission on the shared uri.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                presenter.view.startActivity(intent);
            } catch (Exception e) {
                // Any failure, including no app able to handle the type, shows a short toast.
                Toast.makeText(presenter.view, presenter.view.getString(R.string.manager_error_open), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
