/*
 * Feeds a grid whose first cell is always a camera tile, followed by one cell per selected photo
 * path. photoPaths is read by position, offset by one for the tile. Each photo cell loads its
 * image with Picasso and carries click and delete listeners, while the tile requests permissions
 * when needed and otherwise opens the photo picker. Both holder types reach the activity through
 * the adapter's itemListener.
 */
package selectphoto;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.prilaria.office.docx.viewer.pdfreader.free.R;
import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import ui.dialog.ContextRecyclerAdapter;
import app.util3.PermissionRequester;
import app.util3.FileHelper;
import views.ViewInflater;

public final class PhotoGridAdapter
    extends ContextRecyclerAdapter {

  /**
   * The holders read this on each click to reach the activity; the camera tile uses it without a
   * null check, while the photo listeners do nothing when it is null.
   */
  public PhotoListListener itemListener;

  /**
   * Raw list of path strings; null and empty both give a grid holding only the camera tile.
   */
  public ArrayList photoPaths;

  public PhotoGridAdapter(Context context) {
    super(context);
  }

  @Override
  public final int getItemCount() {
    if (photoPaths == null || photoPaths.isEmpty()) {
      // The camera tile is counted even with no photos, so the count is at least 1; three paths
      // give a count of 4.
      return 1;
    }
    return 1 + photoPaths.size();
  }

  @Override
  public final int getItemViewType(int position) {
    if (position == 0) {
      return ItemType.CAMERA_ITEM.getValue();
    }
    return ItemType.PHOTO_ITEM.getValue();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int type = getItemViewType(position);
    if (type == ItemType.PHOTO_ITEM.getValue()) {
      PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

      // Position 1 maps to photoPaths index 0 because position 0 is the camera tile.
      File file = new File((String) photoPaths.get(position - 1));
      Uri uri = FileHelper.getUriForFile(context, file);
      // When no Uri can be made, no image load is started for this cell.
      if (uri != null) {
        // fit() waits for the view's measured size, and centerCrop() fills it while keeping the
        // image's aspect ratio.
        Picasso.get().load(uri).fit().centerCrop().into(photoHolder.photoView);
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Both layouts are inflated without attaching to the parent; the RecyclerView attaches the
    // returned view itself.
    if (viewType == ItemType.CAMERA_ITEM.getValue()) {
      View inflate = ViewInflater.inflate(parent, R.layout.item_list_select_photo, parent, false);
      return new CameraViewHolder(inflate);
    } else {
      View inflate = ViewInflater.inflate(parent, R.layout.item_list_select_photo_detail, parent, false);
      return new PhotoViewHolder(inflate);
    }
  }

  /**
   * The values match what getItemViewType returns: 0 for the camera tile and 1 for every photo
   * cell.
   */
  public enum ItemType {
    CAMERA_ITEM(0),
    PHOTO_ITEM(1);

    private final int value;

    ItemType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  public final class CameraViewHolder
      extends RecyclerView.ViewHolder {
    public CameraViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          CameraViewHolder cameraHolder = CameraViewHolder.this;
          PhotoListListener listener = cameraHolder.adapter().itemListener;
          cameraHolder.getLayoutPosition();
          final SelectPhotoActivity selectPhotoActivity = listener.activity;
          // With permissions already granted, the picker opens at once; otherwise an
          // OpenPickerCallback built with the listener is stored as the grant handler before the
          // request is made.
          if (selectPhotoActivity.permissionRequester.request.hasAllPermissions()) {
              SelectPhotoActivity.openPhotoPicker(selectPhotoActivity);
          } else {
              PermissionRequester requester = selectPhotoActivity.permissionRequester;
              requester.onGranted = new OpenPickerCallback(listener);
              requester.request.requestPermissions();
          }
        }
      });
    }

    /**
     * Lets listeners outside this class reach the enclosing adapter and its itemListener.
     */
    final PhotoGridAdapter adapter() {
      return PhotoGridAdapter.this;
    }
  }

  public final class PhotoViewHolder
      extends RecyclerView.ViewHolder {

    public final AppCompatImageView photoView;

    public PhotoViewHolder(View view) {
      super(view);

      // The listeners keep this holder and ask it for the layout position at click time, so they
      // stay correct after earlier cells are removed.
      photoView = view.findViewById(R.id.mImgPhotoContent);
      AppCompatImageView imgDelete = view.findViewById(R.id.mImgDelete);
      view.setOnClickListener(new PhotoClickListener(this, view));
      imgDelete.setOnClickListener(new DeletePhotoClickListener(this, view));
    }

    final PhotoGridAdapter adapter() {
      return PhotoGridAdapter.this;
    }
  }
}
