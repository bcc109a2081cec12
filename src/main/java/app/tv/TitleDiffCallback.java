package app.tv;

import app.model.rows.EventCardModel;
import se.i_2;

/**
 * Both methods cast to EventCardModel, so any other item type throws ClassCastException.
 */
public final class TitleDiffCallback extends androidx.recyclerview.widget.m_2.e_2 {

    public static final TitleDiffCallback INSTANCE = new TitleDiffCallback();

    @Override
    public final boolean a(Object oldItem, Object newItem) {
        return i_2.a((EventCardModel) oldItem, (EventCardModel) newItem);
    }

    @Override
    public final boolean b(Object oldItem, Object newItem) {
        EventCardModel eventCardModel = (EventCardModel) oldItem;
        EventCardModel eventCardModel2 = (EventCardModel) newItem;
        // Only eventId is compared here; all other fields are left to a.
        return eventCardModel.eventId == eventCardModel2.eventId;
    }
}
