/*
 * Carries one drawable resource id across a Parcel: the no-argument constructor fixes it to the
 * home icon, writeToParcel stores it as one int, and the Parcel constructor reads that int back
 * through CREATOR.
 */
package app.document;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilaria.office.docx.viewer.pdfreader.free.R;

public final class HomeIcon implements Parcelable {

  public final int iconRes;

  public HomeIcon() {
    this.iconRes = R.drawable.ic_home;
  }

  @Override
  public final int describeContents() {
    return 0;
  }

  @Override
  public final void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.iconRes);
  }

  public HomeIcon(Parcel in) {
    this.iconRes = in.readInt();
  }

  public static final Creator<HomeIcon> CREATOR = new Creator<HomeIcon>() {
    @Override
    public HomeIcon createFromParcel(Parcel source) {
      return new HomeIcon(source);
    }

    @Override
    public HomeIcon[] newArray(int size) {
      return new HomeIcon[size];
    }
  };
}
