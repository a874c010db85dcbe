/*
 * Describes one category row: a type, title, icon and color resources, an untyped list of items
 * and a loaded flag. It moves that row through an Android Parcel. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them, so changing either side requires the same
 * change to the other.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.model;

import parcel.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class RecyclerViewCategoriesMainData implements Parcelable{
    public final int type;
    public final String title;
    public final int iconRes;
    public final int colorRes;
    public final ArrayList list;
    /**
     * The false initializer is always overwritten, since both constructors assign isLoaded.
     */
    public boolean isLoaded = false;

	public RecyclerViewCategoriesMainData(int type, String title, int iconRes, int colorRes, ArrayList list,
                                          boolean isLoaded) {
		this.type = type;
		this.title = title;
		this.iconRes = iconRes;
		this.colorRes = colorRes;
		this.list = list;
		this.isLoaded = isLoaded;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(title);
		dest.writeInt(iconRes);
		dest.writeInt(colorRes);
		// writeList writes each element through writeValue, so every item must be a type that
		// Parcel can write.
		dest.writeList(list);
		dest.writeByte((byte) (isLoaded ? 1 : 0));
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public RecyclerViewCategoriesMainData(Parcel in) {
		type = in.readInt();
		title = in.readString();
		iconRes = in.readInt();
		colorRes = in.readInt();
        list = new ArrayList<>();
        // Items are appended to the fresh list, and File's class loader resolves any Parcelable
        // elements.
        in.readList(list, File.class.getClassLoader());
		// Any nonzero byte reads as true, matching the 1 or 0 that is written.
		isLoaded = in.readByte() != 0;
	}

	public static final Creator<RecyclerViewCategoriesMainData> CREATOR = new ModelCreator(7);
}
