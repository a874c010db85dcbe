package app.document;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimedItem implements Parcelable {
  public final int fileType;
  public final long createTime;
  public final long modifyTime;
  public final int count;

  /**
   * Count is the second argument, unlike the field and parcel order; an int passed where a time
   * belongs still compiles.
   */
  public TimedItem(int fileType, int count, long createTime, long modifyTime) {
    this.fileType = fileType;
    this.createTime = createTime;
    this.modifyTime = modifyTime;
    this.count = count;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    // Write order is int, long, long, int; TimedItem(Parcel) must read in the same sequence or
    // every later value shifts.
    parcel.writeInt(this.fileType);
    parcel.writeLong(this.createTime);
    parcel.writeLong(this.modifyTime);
    parcel.writeInt(this.count);
  }

  public TimedItem(Parcel in) {
    this.fileType = in.readInt();
    this.createTime = in.readLong();
    this.modifyTime = in.readLong();
    this.count = in.readInt();
  }

  public static final Creator<TimedItem> CREATOR = new Creator<TimedItem>() {
    @Override
    public TimedItem createFromParcel(Parcel source) {
      return new TimedItem(source);
    }

    @Override
    public TimedItem[] newArray(int size) {
      return new TimedItem[size];
    }
  };
}
