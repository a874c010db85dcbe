/*
 * Holds one file entry's listing data (kind, name, path, size, edit time, two nullable flags, icon
 * and color resources) with Lombok-generated accessors, equality and toString. It writes itself to
 * an Android Parcel field by field for the shared CREATOR to rebuild. It also serves as a
 * comparator that orders entries by type alone.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.model;

import common.Sorter;

import parcel.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class Document implements Parcelable, Comparator<Document> {
	public int type;
	public String name;
	public String path;
	public long size;
	public long editTime;
	public Boolean isFavorite;
	public Boolean isSelected;
	public int iconRes;
	public int colorRes;

	public static final Sorter sortByType = new Sorter(6);

	public static final Sorter sortByName = new Sorter(7);

	public static final Sorter sortByPath = new Sorter(8);

	public static final Sorter sortByEditTime = new Sorter(9);

	/**
	 * Integer.compare gives no overflow at extreme values; types 1 and 3 give a negative result,
	 * and equal types give 0.
	 */
	@Override
	public int compare(Document lhs, Document rhs) {
		return Integer.compare(lhs.getType(), rhs.getType());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(type);
		dest.writeString(name);
		dest.writeString(path);
		dest.writeLong(size);
		dest.writeLong(editTime);
		// writeValue tags each Boolean, so a null flag comes back as null instead of failing.
		dest.writeValue(isFavorite);
		dest.writeValue(isSelected);
		dest.writeInt(iconRes);
		dest.writeInt(colorRes);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<Document> CREATOR = new ModelCreator(6);
}
