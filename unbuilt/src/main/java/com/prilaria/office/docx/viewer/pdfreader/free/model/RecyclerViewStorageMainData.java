/*
 * Records one storage entry, holding a type, total and free sizes and an icon. It parcels these
 * values in a fixed order that the Parcel constructor mirrors exactly.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.model;

import parcel.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class RecyclerViewStorageMainData implements Parcelable{
    public final int type;
    public final long totalSize;
    public final long freeSize;
    public final int iconRes;

    /**
     * The parameter order (type, iconRes, totalSize, freeSize) differs from the parcel order, so
     * callers must pass the icon second.
     */
    public RecyclerViewStorageMainData(int type, int iconRes, long totalSize, long freeSize) {
        this.type = type;
        this.totalSize = totalSize;
        this.freeSize = freeSize;
        this.iconRes = iconRes;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is type, totalSize, freeSize, iconRes, and the Parcel constructor below must
        // read in this same order.
        dest.writeInt(type);
        dest.writeLong(totalSize);
        dest.writeLong(freeSize);
        dest.writeInt(iconRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RecyclerViewStorageMainData(Parcel in) {
        type = in.readInt();
        totalSize = in.readLong();
        freeSize = in.readLong();
        iconRes = in.readInt();
    }

    public static final Parcelable.Creator<RecyclerViewStorageMainData> CREATOR = new ModelCreator(9);
}
