/*
 * Compares ListItem entries for a Leanback adapter. Two entries are the same item whenever they
 * share a concrete class, and their contents match when equals holds.
 */
package app.tv;

import app.viewmodel.ListItem;

import java.util.Objects;
import androidx.leanback.widget.DiffCallback;

public final class ItemDiffCallback extends DiffCallback {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        return Objects.equals(listItem, listItem2);
    }

    @Override
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        // No id is checked, so any two items of one class match as the same item.
        return listItem.getClass() == listItem2.getClass();
    }
}
