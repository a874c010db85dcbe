/*
 * Carries one file or directory entry for the file list as a Parcelable. Name, path, size,
 * modification time and the directory flag travel through a parcel and come back in the same
 * order.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.files;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.DataCreator;

public class RecyclerViewFilesOtherFileData implements Parcelable {

    public static final Parcelable.Creator<RecyclerViewFilesOtherFileData> CREATOR = new DataCreator(1);
    public final String name, path;
    public final long size, lastModified;
    public final boolean isDirectory;

    public RecyclerViewFilesOtherFileData(String name, String path, long size, boolean isDirectory, long lastModified) {
        this.name = name;
        this.path = path;
        this.size = size;
        this.lastModified = lastModified;
        this.isDirectory = isDirectory;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // Write order name, path, size, lastModified, isDirectory must mirror the Parcel
        // constructor below.
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeLong(this.size);
        dest.writeLong(this.lastModified);
        // The boolean travels as an int; the reader treats only 1 as true, so any other value
        // means not a directory.
        dest.writeInt(this.isDirectory ? 1 : 0);
    }

    public RecyclerViewFilesOtherFileData(Parcel in) {
        this.name = in.readString();
        this.path = in.readString();
        this.size = in.readLong();
        this.lastModified = in.readLong();
        this.isDirectory = in.readInt() == 1;
    }
}
