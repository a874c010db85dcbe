package app.document;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.Generated;

public final class RecyclerViewCategoriesMainData implements Parcelable {
    public final int type;
    public final String title;

    public final int iconRes;

    public final int colorRes;
    public final List<File> list;
    public boolean isLoaded = false;

    @Override
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.type;
        result = result * PRIME + this.iconRes;
        result = result * PRIME + this.colorRes;
        result = result * PRIME + (this.isLoaded ? 79 : 97);
        final Object $title = this.title;
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $list = this.list;
        result = result * PRIME + ($list == null ? 43 : $list.hashCode());
        return result;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof RecyclerViewCategoriesMainData)) return false;
        final RecyclerViewCategoriesMainData other = (RecyclerViewCategoriesMainData) o;
        if (this.type != other.type) return false;
        if (this.iconRes != other.iconRes) return false;
        if (this.colorRes != other.colorRes) return false;
        if (this.isLoaded != other.isLoaded) return false;
        final Object this$title = this.title;
        final Object other$title = other.title;
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) return false;
        final Object this$list = this.list;
        final Object other$list = other.list;
        if (this$list == null ? other$list != null : !this$list.equals(other$list)) return false;
        return true;
    }

    @Override
    @Generated
    public final String toString() {
        return "RecyclerViewCategoriesMainData(type=" + this.type + ", title=" + this.title + ", iconRes=" + this.iconRes + ", colorRes=" + this.colorRes + ", list=" + this.list + ", isLoaded=" + this.isLoaded + ")";
    }

    public RecyclerViewCategoriesMainData(int type, String title, int iconRes, int colorRes, ArrayList<File> list, boolean isLoaded) {
        this.type = type;
        this.title = title;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
        this.list = list;
        this.isLoaded = isLoaded;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(colorRes);
        dest.writeList(list);
        dest.writeByte(isLoaded
                ? (byte) 1
                : 0);
    }

    public RecyclerViewCategoriesMainData(Parcel in) {
        type = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        colorRes = in.readInt();
        list = new ArrayList<>();
        in.readList(list, File.class.getClassLoader());
        isLoaded = in.readByte() != 0;
    }

    public final static Parcelable.Creator<RecyclerViewCategoriesMainData> CREATOR = new Parcelable.Creator<RecyclerViewCategoriesMainData>() {
        @Override
        public RecyclerViewCategoriesMainData createFromParcel(Parcel source) {
            return new RecyclerViewCategoriesMainData(source);
        }

        @Override
        public RecyclerViewCategoriesMainData[] newArray(int size) {
            return new RecyclerViewCategoriesMainData[size];
        }
    };
}
