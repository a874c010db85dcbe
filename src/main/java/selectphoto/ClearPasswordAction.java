/*
 * Empties the password field when the base listener calls onSingleClick;
 * PasswordClearButtonWatcher then sees empty text and hides the password clear button.
 */
package selectphoto;

import androidx.appcompat.widget.AppCompatEditText;

import app.click.DebouncedClickListener;

public final class ClearPasswordAction extends DebouncedClickListener {
  public final AppCompatEditText passwordEdit;

  public ClearPasswordAction(AppCompatEditText passwordEdit) {
    this.passwordEdit = passwordEdit;
  }

  @Override
  public final void onSingleClick() {
    this.passwordEdit.setText("");
  }
}
