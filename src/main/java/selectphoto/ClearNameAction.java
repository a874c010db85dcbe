/*
 * Empties the file-name field when the base listener calls onSingleClick; NameClearButtonWatcher
 * then hides the clear button because the text has become empty.
 */
package selectphoto;

import androidx.appcompat.widget.AppCompatEditText;

import app.click.DebouncedClickListener;

public final class ClearNameAction extends DebouncedClickListener {
  public final AppCompatEditText nameEdit;

  public ClearNameAction(AppCompatEditText nameEdit) {
    this.nameEdit = nameEdit;
  }

  @Override
  public final void onSingleClick() {
    this.nameEdit.setText("");
  }
}
