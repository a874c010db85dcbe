/*
 * A Parcelable.Creator shared by two row types and switched on kind, both when reading one row and
 * when making an array of rows.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.files.RecyclerViewFilesOtherFileData;

import fileitems.FolderItem;

/** One Parcelable.Creator for the storage browser's rows; kind 0 reads a folder, 1 a file. */
public final class DataCreator implements Parcelable.Creator {
    public final int kind;

    public DataCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Any non-zero kind, not only 1, reads a file row.
        return kind == 0 ? new FolderItem(parcel) : new RecyclerViewFilesOtherFileData(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 0 ? new FolderItem[size] : new RecyclerViewFilesOtherFileData[size];
    }
}
