/*
 * A Parcelable record of one storage volume's type, total and free sizes, and icon resource, which
 * it writes to and rebuilds from a Parcel in a fixed field order.
 */
package app.document;

import android.os.Parcel;
import android.os.Parcelable;

public final class StorageVolume implements Parcelable {
  public final int volumeType;
  public final long totalBytes;
  public final long freeBytes;
  public final int iconRes;

  /**
   * The icon is the second argument, unlike the field and parcel order; an int passed where a size
   * belongs still compiles.
   */
  public StorageVolume(int volumeType, int iconRes, long totalBytes, long freeBytes) {
    this.volumeType = volumeType;
    this.totalBytes = totalBytes;
    this.freeBytes = freeBytes;
    this.iconRes = iconRes;
  }

  @Override
  public final int describeContents() {
    // No file descriptors are written, so no content flags are set.
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Write order is int, long, long, int; StorageVolume(Parcel) must read in the same sequence or
    // every later value shifts.
    parcel.writeInt(this.volumeType);
    parcel.writeLong(this.totalBytes);
    parcel.writeLong(this.freeBytes);
    parcel.writeInt(this.iconRes);
  }

  /**
   * Read in the order writeToParcel writes: volume type, total, free, icon.
   */
  public StorageVolume(Parcel in) {
    this.volumeType = in.readInt();
    this.totalBytes = in.readLong();
    this.freeBytes = in.readLong();
    this.iconRes = in.readInt();
  }

  /**
   * The Parcelable framework looks up this static CREATOR field to rebuild instances and arrays of
   * them.
   */
  public static final Creator<StorageVolume> CREATOR = new Creator<StorageVolume>() {
    @Override
    public StorageVolume createFromParcel(Parcel source) {
      return new StorageVolume(source);
    }

    @Override
    public StorageVolume[] newArray(int size) {
      return new StorageVolume[size];
    }
  };
}
