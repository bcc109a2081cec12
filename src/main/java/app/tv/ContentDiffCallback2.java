package app.tv;

import app.model.rows.HomeListItem;

import java.util.Objects;

/**
 * A diff callback for HomeListItem items.
 */
public final class ContentDiffCallback2 extends androidx.recyclerview.widget.m_2.e_2 {

    public static final ContentDiffCallback2 INSTANCE = new ContentDiffCallback2();

    /**
     * True only when both items are equal by equals().
     */
    @Override
    public final boolean a(Object obj, Object obj2) {
        HomeListItem homeListItem = (HomeListItem) obj;
        HomeListItem homeListItem2 = (HomeListItem) obj2;
        return Objects.equals(homeListItem, homeListItem2);
    }

    /**
     * Items match only when they share both concrete class and stableId. Items of different
     * classes never match, even with equal stableId.
     */
    @Override
    public final boolean b(Object obj, Object obj2) {
        HomeListItem homeListItem = (HomeListItem) obj;
        HomeListItem homeListItem2 = (HomeListItem) obj2;
        return Objects.equals(homeListItem.getClass(), homeListItem2.getClass())
                && homeListItem.stableId == homeListItem2.stableId;
    }
}
