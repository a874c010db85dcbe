/*
 * Represents one media file row, built either from a MediaStore cursor or from a parcel, and
 * derives a content URI from its id and MIME type. equals and hashCode both cover id, MIME type,
 * URI, size and duration, so items differing in any of these compare unequal. writeToParcel and
 * the Parcel constructor form a matched pair that must keep the same field order.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.internal.entity;

import creator.ParcelableCreator;

import mime.MimeType;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

public class Item implements Parcelable {

    public static final Parcelable.Creator<Item> CREATOR = new ParcelableCreator(27);
    public final Uri contentUri;
    public final long duration;
    public final long id;
    public final String mimeType;
    public final long size;

    public Item(long id, long size, long duration, String mimeType) {
        this.id = id;
        this.mimeType = mimeType;
        // The collection is chosen by MIME type: MimeType.isImage selects the images collection,
        // otherwise MimeType.isVideo selects the video collection, otherwise the generic external
        // files collection; for example id 42 with an image type gives the images URI with /42
        // appended.
        this.contentUri = ContentUris.withAppendedId(MimeType.isImage(mimeType) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MimeType.isVideo(mimeType) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), id);
        this.size = size;
        this.duration = duration;
    }

    public static Item fromCursor(Cursor cursor) {
        // Column lookups assume the cursor carries _id, _size, duration and mime_type;
        // getColumnIndex returns -1 for a column that is absent.
        return new Item(cursor.getLong(cursor.getColumnIndex("_id")), cursor.getLong(cursor.getColumnIndex("_size")), cursor.getLong(cursor.getColumnIndex("duration")), cursor.getString(cursor.getColumnIndex("mime_type")));
    }

    public final boolean equals(Object obj) {
        if (!(obj instanceof Item)) {
            return false;
        }
        Item item = (Item) obj;
        long otherId = item.id;
        long ownId = this.id;
        if (ownId != otherId) {
            return false;
        }
        String ownMimeType = this.mimeType;
        String otherMimeType = item.mimeType;
        // MIME types match when both are null or both are equal strings; a null on only one side
        // returns false.
        if (!(ownMimeType != null && ownMimeType.equals(otherMimeType)) && (ownMimeType != null || otherMimeType != null)) {
            return false;
        }
        Uri ownUri = this.contentUri;
        Uri otherUri = item.contentUri;
        return ((ownUri != null && ownUri.equals(otherUri)) || (ownUri == null && otherUri == null)) && this.size == item.size && this.duration == item.duration;
    }

    public final int hashCode() {
        // Starts from 31 plus the id's hash and folds each further field in with a factor of 31; a
        // null mimeType adds nothing, which stays consistent with equals since equal items share
        // that null.
        int hashCode = Long.valueOf(this.id).hashCode() + 31;
        String str = this.mimeType;
        if (str != null) {
            hashCode = (str.hashCode() + (hashCode * 31));
        }
        return ((((((hashCode * 31) + this.contentUri.hashCode()) * 31) + Long.valueOf(this.size).hashCode()) * 31) + Long.valueOf(this.duration).hashCode());
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int i) {
        // Fields go out as id, mimeType, contentUri, size, duration, the exact order the Parcel
        // constructor reads them back.
        parcel.writeLong(this.id);
        parcel.writeString(this.mimeType);
        parcel.writeParcelable(this.contentUri, 0);
        parcel.writeLong(this.size);
        parcel.writeLong(this.duration);
    }

    public Item(Parcel parcel) {
        this.id = parcel.readLong();
        this.mimeType = parcel.readString();
        // The URI is restored as stored rather than rebuilt from the MIME type.
        this.contentUri = (Uri) parcel.readParcelable(Uri.class.getClassLoader());
        this.size = parcel.readLong();
        this.duration = parcel.readLong();
    }
}
