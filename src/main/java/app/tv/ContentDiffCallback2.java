/*
 * Tells a RecyclerView DiffUtil whether two HomeListItem entries are the same item and whether
 * their contents match, through one shared stateless instance.
 */
package app.tv;

import app.model.rows.HomeListItem;

import java.util.Objects;
import androidx.recyclerview.widget.DiffUtil;

/**
 * A diff callback for HomeListItem items.
 */
public final class ContentDiffCallback2 extends DiffUtil.ItemCallback {

    public static final ContentDiffCallback2 INSTANCE = new ContentDiffCallback2();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        HomeListItem homeListItem = (HomeListItem) obj;
        HomeListItem homeListItem2 = (HomeListItem) obj2;
        return Objects.equals(homeListItem, homeListItem2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        HomeListItem homeListItem = (HomeListItem) obj;
        HomeListItem homeListItem2 = (HomeListItem) obj2;
        // Two entries are the same item only if they have the same concrete class and the same
        // stableId, so equal ids on different subclasses still count as different items.
        return Objects.equals(homeListItem.getClass(), homeListItem2.getClass())
                && homeListItem.stableId == homeListItem2.stableId;
    }
}
