/*
 * On click, looks up the item at the view holder's current adapter position in the held items list
 * and hands it to the listener's onItemClick.
 */
package teldeza.secret;

import android.view.View;

import java.util.List;

import app.settings.SecretSettingsItem;
import com.telriro.teldeza.ui.settings.secret.SecretSettingsAdapter.SecretSettingsItemListener;
import com.telriro.teldeza.ui.settings.secret.SecretSettingsAdapter.SecretSettingsViewHolder;

public final class ItemClickListener implements View.OnClickListener {
   public final SecretSettingsItemListener listener;
   public final List items;
   public final SecretSettingsViewHolder viewHolder;

   public ItemClickListener(final SecretSettingsItemListener listener, final List items, final SecretSettingsViewHolder viewHolder) {
      this.listener = listener;
      this.items = items;
      this.viewHolder = viewHolder;
   }

   @Override
   public final void onClick(final View view) {
      final int position = this.viewHolder.getAdapterPosition();
      // getAdapterPosition returns NO_POSITION (-1) while the holder has no valid position, so a
      // negative value drops the click instead of indexing the list.
      if (position < 0) return;
      final SecretSettingsItem item = (SecretSettingsItem)this.items.get(position);
      this.listener.onItemClick(item);
   }
}
