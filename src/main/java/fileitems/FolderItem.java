/*
 * A parcelable storage-browser folder row: name, path, entry count and a dimmed flag. It is
 * created directly or rebuilt from a parcel.
 */
package fileitems;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.DataCreator;

/**
 * One folder row of the storage browser: its name, path, number of entries, and whether it is
 * shown dimmed (a hidden folder).
 */
public final class FolderItem implements Parcelable {

    /**
     * The creator is built with kind 0, the key that DataCreator uses to choose what it reads.
     */
    public static final Parcelable.Creator<FolderItem> CREATOR = new DataCreator(0);
    public final String name, path;
    public final int itemCount;
    public final boolean dimmed;

    public FolderItem(String name, String path, int itemCount, boolean dimmed) {
        this.name = name;
        this.path = path;
        this.itemCount = itemCount;
        this.dimmed = dimmed;
    }

    /**
     * Fields are read in the order writeToParcel writes them; changing one order without the other
     * breaks every parcel.
     */
    public FolderItem(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.itemCount = in.readInt();
        // The boolean goes through the parcel as an int, where 1 means dimmed and anything else
        // does not.
        this.dimmed = in.readInt() == 1;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeInt(this.itemCount);
        // Written as 1 or 0, which is what the parcel constructor expects.
        dest.writeInt(this.dimmed ? 1 : 0);
    }
}
