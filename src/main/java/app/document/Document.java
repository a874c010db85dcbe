package app.document;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Comparator;

import lombok.Generated;

public final class Document implements Parcelable, Comparator<Document> {
    public int type;
    public String name;
    public String path;
    public long size;
    public long editTime;
    public Boolean isFavorite;
    public Boolean isSelected;
    public int iconRes;
    public int colorRes;


    public static final Comparator<Document> typeComparator = (o1, o2) -> Integer.compare(o1.type, o2.type);

    public static final Comparator<Document> nameComparator = (o1, o2) -> o1.name.toLowerCase().compareTo(o2.name.toLowerCase());

    // Largest first
    public static final Comparator<Document> sizeComparator = (o1, o2) -> Long.compare(o2.size, o1.size);

    public static final Comparator<Document> editTimeComparator = (o1, o2) -> Long.compare(o2.editTime, o1.editTime);

    public Document() {}

    public Document(int i) {}

    public Document(int type, String name, String path, long size, long editTime, Boolean isFavorite, Boolean isSelected, int iconRes, int colorRes) {
        this.type = type;
        this.name = name;
        this.path = path;
        this.size = size;
        this.editTime = editTime;
        this.isFavorite = isFavorite;
        this.isSelected = isSelected;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    @Override
    @Generated
    public final int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.type;
        final long $size = this.size;
        result = result * PRIME + (int)($size ^ $size >>> 32);
        final long $editTime = this.editTime;
        result = result * PRIME + (int)($editTime ^ $editTime >>> 32);
        result = result * PRIME + this.iconRes;
        result = result * PRIME + this.colorRes;
        final Object $isFavorite = this.isFavorite;
        result = result * PRIME + ($isFavorite == null ? 43 : $isFavorite.hashCode());
        final Object $isSelected = this.isSelected;
        result = result * PRIME + ($isSelected == null ? 43 : $isSelected.hashCode());
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        final Object $path = this.path;
        result = result * PRIME + ($path == null ? 43 : $path.hashCode());
        return result;
    }

    @Override
    @Generated
    public final boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Document)) return false;
        final Document other = (Document)o;
        if (this.type != other.type) return false;
        if (this.size != other.size) return false;
        if (this.editTime != other.editTime) return false;
        if (this.iconRes != other.iconRes) return false;
        if (this.colorRes != other.colorRes) return false;
        final Object this$isFavorite = this.isFavorite;
        final Object other$isFavorite = other.isFavorite;
        if (this$isFavorite == null ? other$isFavorite != null : !this$isFavorite.equals(other$isFavorite)) return false;
        final Object this$isSelected = this.isSelected;
        final Object other$isSelected = other.isSelected;
        if (this$isSelected == null ? other$isSelected != null : !this$isSelected.equals(other$isSelected)) return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        final Object this$path = this.path;
        final Object other$path = other.path;
        if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
        return true;
    }

    @Override
    @Generated
    public final String toString() {
        return "Document(type=" + this.type + ", name=" + this.name + ", path=" + this.path + ", size=" + this.size + ", editTime=" + this.editTime + ", isFavorite=" + this.isFavorite + ", isSelected=" + this.isSelected + ", iconRes=" + this.iconRes + ", colorRes=" + this.colorRes + ")";
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeString(this.name);
        parcel.writeString(this.path);
        parcel.writeLong(this.size);
        parcel.writeLong(this.editTime);
        parcel.writeValue(this.isFavorite);
        parcel.writeValue(this.isSelected);
        parcel.writeInt(this.iconRes);
        parcel.writeInt(this.colorRes);
    }

    public static final Creator<Document> CREATOR = new Creator<Document>() {

        public Document createFromParcel(Parcel in) {
            Document holder = new Document(0);
            holder.type = in.readInt();
            holder.name = in.readString();
            holder.path = in.readString();
            holder.size = in.readLong();
            holder.editTime = in.readLong();
            holder.isFavorite = (Boolean)in.readValue(Boolean.class.getClassLoader());
            holder.isSelected = (Boolean)in.readValue(Boolean.class.getClassLoader());
            holder.iconRes = in.readInt();
            holder.colorRes = in.readInt();

            return holder;
        }

        public Document[] newArray(int size) {
            return new Document[size];
        }
    };

    @Override
    public final int compare(Document o1, Document o2) {
        return Integer.compare(o1.type, o2.type);
    }

}
