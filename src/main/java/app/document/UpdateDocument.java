/*
 * Describes one change to a file as a Parcelable value: an action code, a file type code, the old
 * and new path, a name and a source-screen code. The fields are public and mutable. CREATOR fills
 * a blank instance field by field in the order writeToParcel writes them, so those two methods
 * must change together. equals and hashCode both use all six fields and treat two null strings as
 * equal.
 */
package app.document;

import android.os.Parcel;
import android.os.Parcelable;

public final class UpdateDocument implements Parcelable {
    public int action;
    public int typeFile;
    public String oldPath;
    public String newPath;
    public String name;
    public int fromOtherScreen;

    public UpdateDocument() {}

    /**
     * The int argument is ignored; CREATOR calls this constructor only to get a blank instance
     * before it sets each field from the Parcel.
     */
    public UpdateDocument(int i) {}

    public UpdateDocument(int action, int typeFile, String oldPath, String newPath, String name, int fromOtherScreen) {
        this.action = action;
        this.typeFile = typeFile;
        this.oldPath = oldPath;
        this.newPath = newPath;
        this.name = name;
        this.fromOtherScreen = fromOtherScreen;
    }

    @Override
    public final int hashCode() {
        // Each step multiplies the running value by 59 and adds one field's hash, so field order
        // changes the result and overflow just wraps; a null string adds 43.
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.action;
        result = result * PRIME + this.typeFile;
        result = result * PRIME + this.fromOtherScreen;
        final Object $oldPath = this.oldPath;
        result = result * PRIME + ($oldPath == null ? 43 : $oldPath.hashCode());
        final Object $newPath = this.newPath;
        result = result * PRIME + ($newPath == null ? 43 : $newPath.hashCode());
        final Object $name = this.name;
        result = result * PRIME + ($name == null ? 43 : $name.hashCode());
        return result;
    }

    @Override
    public final boolean equals(final Object o) {
        // The ints are compared first as cheap exits, then each string by value; because the same
        // six fields feed hashCode, equal objects always hash alike.
        if (o == this) return true;
        if (!(o instanceof UpdateDocument)) return false;
        final UpdateDocument other = (UpdateDocument) o;
        if (this.action != other.action) return false;
        if (this.typeFile != other.typeFile) return false;
        if (this.fromOtherScreen != other.fromOtherScreen) return false;
        final Object this$oldPath = this.oldPath;
        final Object other$oldPath = other.oldPath;
        if (this$oldPath == null ? other$oldPath != null : !this$oldPath.equals(other$oldPath))
            return false;
        final Object this$newPath = this.newPath;
        final Object other$newPath = other.newPath;
        if (this$newPath == null ? other$newPath != null : !this$newPath.equals(other$newPath))
            return false;
        final Object this$name = this.name;
        final Object other$name = other.name;
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) return false;
        return true;
    }

    @Override
    public final String toString() {
        return "UpdateDocument(action=" + this.action + ", typeFile=" + this.typeFile + ", oldPath=" + this.oldPath + ", newPath=" + this.newPath + ", name=" + this.name + ", fromOtherScreen=" + this.fromOtherScreen + ")";
    }


    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // This write order is the Parcel layout; createFromParcel reads the same six values in the
        // same order, and writeString keeps a null string null on the way back.
        parcel.writeInt(this.action);
        parcel.writeInt(this.typeFile);
        parcel.writeString(this.oldPath);
        parcel.writeString(this.newPath);
        parcel.writeString(this.name);
        parcel.writeInt(this.fromOtherScreen);
    }

    public static final Creator<UpdateDocument> CREATOR = new Creator<UpdateDocument>() {
        public UpdateDocument createFromParcel(Parcel in) {
            UpdateDocument holder = new UpdateDocument(0);
            holder.action = in.readInt();
            holder.typeFile = in.readInt();
            holder.oldPath = in.readString();
            holder.newPath = in.readString();
            holder.name = in.readString();
            holder.fromOtherScreen = in.readInt();

            return holder;
        }

        public UpdateDocument[] newArray(int size) {
            return new UpdateDocument[size];
        }
    };
}
