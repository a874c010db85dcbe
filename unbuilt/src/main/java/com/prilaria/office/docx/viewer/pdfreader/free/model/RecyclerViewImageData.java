/*
 * Carries one icon resource id for an image row and passes it through a Parcel as a single int.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.model;

import parcel.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class RecyclerViewImageData implements Parcelable{
    public final int iconRes;

    /**
     * Every instance built without a parcel gets the same fixed icon.
     */
    public RecyclerViewImageData() {
        // drawable resource id
        this.iconRes = 2131231114;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(iconRes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public RecyclerViewImageData(Parcel in) {
        iconRes = in.readInt();
    }

    public static final Parcelable.Creator<RecyclerViewImageData> CREATOR = new ModelCreator(8);
}
