/*
 * Click handler for the convert sheet's cancel button: when the base listener calls onSingleClick,
 * it dismisses the bottom sheet that ShowConvertDialogListener stored on the activity before
 * wiring this handler.
 */
package selectphoto;

import com.prilaria.office.docx.viewer.pdfreader.free.ui.pdf.selectphoto.SelectPhotoActivity;

import app.click.DebouncedClickListener;

public final class CancelDialogAction extends DebouncedClickListener {
  public final SelectPhotoActivity activity;

  public CancelDialogAction(SelectPhotoActivity selectPhotoActivity) {
    this.activity = selectPhotoActivity;
  }

  @Override
  public final void onSingleClick() {
    this.activity.bottomSheet.dismiss();
  }
}
