/*
 * Parcelable model for the leading path-navigation icon, pairing a drawable id with the path it
 * stands for.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation;

import creator.ParcelableCreator;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import android.os.Parcel;
import android.os.Parcelable;

public class RecyclerViewPathNavigationIconData implements Parcelable {

    public static final Parcelable.Creator<RecyclerViewPathNavigationIconData> CREATOR = new ParcelableCreator(1);
    public final int iconResId;
    public final String path;

    public RecyclerViewPathNavigationIconData(String path) {
        // The icon is fixed to ic_home; path is the only value a caller supplies.
        this.iconResId = R.drawable.ic_home;
        this.path = path;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // Int first, then string, matching the read order in the Parcel constructor.
        dest.writeInt(this.iconResId);
        dest.writeString(this.path);
    }

    public RecyclerViewPathNavigationIconData(Parcel in) {
        this.iconResId = in.readInt();
        this.path = in.readString();
    }
}
