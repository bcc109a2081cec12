/*
 * Builds the context menu for one channel card. The owning ChannelPresenter and the bound item are
 * captured at construction. When the menu opens, four entries are added: move, play, play from
 * beginning and a favorites toggle. Each entry carries an Intent whose channel_id extra tells the
 * menu handler which channel was chosen.
 */
package app.presenters;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.model.rows.ChannelCardModel;

import br.darkflix.darkflixplus.tv.R;

public final class ChannelContextMenuListener implements View.OnCreateContextMenuListener {

    public final ChannelPresenter owner;
    public final Object item;

    public ChannelContextMenuListener(ChannelPresenter owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        se.i_2.f(owner, "this$0");
        Object item = this.item;
        se.i_2.f(item, "$item");

        se.i_2.e(menu, "menu");

        // The item must be a ChannelCardModel; any other type makes this cast throw
        // ClassCastException.
        long channelId = ((ChannelCardModel) item).channelId;

        MenuItem actionMove = menu.add(Menu.NONE, R.id.action_move, Menu.NONE, R.string.label_move);
        {
            Intent intent = new Intent();
            intent.putExtra("channel_id", channelId);
            actionMove.setIntent(intent);
        }

        // The third argument of add is the order; the move entry uses Menu.NONE, which is 0, so
        // the entries keep orders 0 to 3 in the sequence they are added.
        MenuItem actionPlay = menu.add(Menu.NONE, R.id.action_play, 1, R.string.label_play);
        {
            Intent intent = new Intent();
            intent.putExtra("channel_id", channelId);
            actionPlay.setIntent(intent);
        }

        MenuItem actionPlayFromBeginning = menu.add(Menu.NONE, R.id.action_play_from_beginning, 2, R.string.label_play_from_beginning);
        {
            Intent intent = new Intent();
            intent.putExtra("channel_id", channelId);
            // Only this entry also carries the item's eventStart, under the date key.
            intent.putExtra("date", ((ChannelCardModel) item).eventStart);
            actionPlayFromBeginning.setIntent(intent);
        }

        // When the channel is already a favorite, the entry gets the remove id and label;
        // otherwise it gets the add id and label. One menu slot therefore toggles between the two.
        MenuItem addChannelToFavorites = menu.add(Menu.NONE,
                ((ChannelCardModel) item).isChannelInFavorites
                        ? R.id.action_remove_channel_from_favorites
                        : R.id.action_add_channel_to_favorites, 3,
                ((ChannelCardModel) item).isChannelInFavorites
                        ? R.string.label_remove_from_favorites
                        : R.string.label_add_to_favorites);
        {
            Intent intent = new Intent();
            intent.putExtra("channel_id", channelId);
            addChannelToFavorites.setIntent(intent);
        }
    }
}
