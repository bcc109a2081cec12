package app.tv;

import app.viewmodel.ListItem;

import java.util.Objects;

public final class ItemDiffCallback extends android.support.v4.media.a_2 {
    public static final ItemDiffCallback INSTANCE = new ItemDiffCallback();

    /**
     * True only when both items are equal by equals().
     */
    @Override
    public final boolean o(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        return Objects.equals(listItem, listItem2);
    }

    /**
     * Any two items of the same concrete class match here, whatever their content.
     */
    @Override
    public final boolean p(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        return listItem.getClass() == listItem2.getClass();
    }
}
