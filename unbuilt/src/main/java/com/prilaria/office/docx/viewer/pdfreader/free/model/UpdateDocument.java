/*
 * Holds an action code, a file type code, old and new path strings, a name and a fromOtherScreen
 * int, with Lombok-generated accessors, equality and toString. It writes them to a Parcel for the
 * shared CREATOR to rebuild.
 */
package com.prilaria.office.docx.viewer.pdfreader.free.model;

import parcel.ModelCreator;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class UpdateDocument implements Parcelable{
    public int action;
    public int typeFile;
    public String oldPath;
    public String newPath;
    public String name;
    public int fromOtherScreen;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeString keeps null paths or a null name as null, and a reader must take these six values
     * in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(action);
        dest.writeInt(typeFile);
        dest.writeString(oldPath);
        dest.writeString(newPath);
        dest.writeString(name);
        dest.writeInt(fromOtherScreen);
    }

    public static final Creator<UpdateDocument> CREATOR = new ModelCreator(10);
}
