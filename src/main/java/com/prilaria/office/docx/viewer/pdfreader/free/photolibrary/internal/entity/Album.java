/*
 * Holds one photo album row read from a media cursor and carries it between components as a
 * Parcelable. The cursor factory and the Parcel constructor both fill the same four final fields,
 * so either path yields a complete album.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.internal.entity;

import creator.ParcelableCreator;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class Album implements Parcelable {

    public static final Parcelable.Creator<Album> CREATOR = new ParcelableCreator(26);
    /**
     * Bucket id "-1" marks the pseudo-album standing for all media; isAllAlbum compares against
     * it.
     */
    public static final String ALL_ID = String.valueOf(-1);
    public final long count;
    public final String bucketId;
    public final Uri uri;
    public final String displayName;

    public Album(String bucketId, Uri uri, String displayName, long count) {
        this.bucketId = bucketId;
        this.uri = uri;
        this.displayName = displayName;
        this.count = count;
    }

    public static Album fromCursor(Cursor cursor) {
        // A null uri column becomes an empty string, so Uri.parse is never handed null.
        String uriString = cursor.getString(cursor.getColumnIndex("uri"));
        return new Album(cursor.getString(cursor.getColumnIndex("bucket_id")), Uri.parse(uriString == null ? "" : uriString), cursor.getString(cursor.getColumnIndex("bucket_display_name")), cursor.getLong(cursor.getColumnIndex("count")));
    }

    public final boolean isAllAlbum() {
        return ALL_ID.equals(this.bucketId);
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Write order must match the Parcel constructor's read order: bucket id, uri, display
        // name, count; swapping any two corrupts every field after them.
        parcel.writeString(this.bucketId);
        parcel.writeParcelable(this.uri, 0);
        parcel.writeString(this.displayName);
        parcel.writeLong(this.count);
    }

    public Album(Parcel parcel) {
        this.bucketId = parcel.readString();
        this.uri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.displayName = parcel.readString();
        this.count = parcel.readLong();
    }
}
