/*
 * Parcelable model holding one path-navigation title string.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation;

import creator.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class RecyclerViewPathNavigationTitleData implements Parcelable {

    public static final Parcelable.Creator<RecyclerViewPathNavigationTitleData> CREATOR = new ParcelableCreator(2);
    public final String title;

    public RecyclerViewPathNavigationTitleData(String title) {
        this.title = title;
    }

    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // The title is the only field written, and the only one read back.
        dest.writeString(this.title);
    }

    public RecyclerViewPathNavigationTitleData(Parcel in) {
        this.title = in.readString();
    }
}
