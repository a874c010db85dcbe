/*
 * Reads parcelables for several classes through one creator. The kind given at construction picks
 * the class. Kinds 0, 1 and 2 map to the three path-navigation data classes and 26 maps to Album.
 * Every other value maps to Item.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.internal.entity.Album;
import com.prilaria.office.docx.viewer.pdfreader.free.photolibrary.internal.entity.Item;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationDividerData;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationIconData;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.manager.pathNavigation.RecyclerViewPathNavigationTitleData;

/** One Parcelable.Creator for several classes; kind tells which one it reads. */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Fixed for the creator's lifetime, so createFromParcel and newArray always work on the same
     * class.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Each constructor reads the parcel in the order that its class's writeToParcel wrote it.
        switch (kind) {
            case 0:
                return new RecyclerViewPathNavigationDividerData(parcel);
            case 1:
                return new RecyclerViewPathNavigationIconData(parcel);
            case 2:
                return new RecyclerViewPathNavigationTitleData(parcel);
            case 26:
                return new Album(parcel);
            // Any kind not listed above, whatever its value, reads an Item.
            default:
                return new Item(parcel);
        }
    }

    @Override
    public Object[] newArray(int size) {
        // Must match createFromParcel case by case, so the array's element type is the class that
        // this kind creates.
        switch (kind) {
            case 0:
                return new RecyclerViewPathNavigationDividerData[size];
            case 1:
                return new RecyclerViewPathNavigationIconData[size];
            case 2:
                return new RecyclerViewPathNavigationTitleData[size];
            case 26:
                return new Album[size];
            default:
                return new Item[size];
        }
    }
}
