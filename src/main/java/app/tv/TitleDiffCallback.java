/*
 * DiffUtil callback for event cards: a card keeps its identity while eventId matches, and i_2.a on
 * the two models decides whether it needs rebinding.
 */
package app.tv;

import app.model.rows.EventCardModel;
import se.i_2;
import androidx.recyclerview.widget.DiffUtil;

public final class TitleDiffCallback extends DiffUtil.ItemCallback {

    public static final TitleDiffCallback INSTANCE = new TitleDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        return i_2.a((EventCardModel) oldItem, (EventCardModel) newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        EventCardModel eventCardModel = (EventCardModel) oldItem;
        EventCardModel eventCardModel2 = (EventCardModel) newItem;
        return eventCardModel.eventId == eventCardModel2.eventId;
    }
}
