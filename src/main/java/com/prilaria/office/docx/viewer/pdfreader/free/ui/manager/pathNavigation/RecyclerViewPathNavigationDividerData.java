/*
 * Parcelable model for a divider between path segments, holding only a drawable resource id.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation;

import creator.ParcelableCreator;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

import android.os.Parcel;
import android.os.Parcelable;

public class RecyclerViewPathNavigationDividerData implements Parcelable {

    public final int iconResId;

    public RecyclerViewPathNavigationDividerData() {
        // Every divider built here gets the ic_path_next drawable; only a parceled copy can carry
        // a different id.
        this.iconResId = R.drawable.ic_path_next;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // The single int written here is the only value the Parcel constructor reads.
        dest.writeInt(this.iconResId);
    }

    public RecyclerViewPathNavigationDividerData(Parcel in) {
        this.iconResId = in.readInt();
    }

    public static final Parcelable.Creator<RecyclerViewPathNavigationDividerData> CREATOR = new ParcelableCreator(0);
}
