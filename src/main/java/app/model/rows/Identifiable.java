package app.model.rows;

/**
 * getId returns an int, while HomeListItem uses a long stableId.
 */
public interface Identifiable {

    /** The ID of this item. */
    int getId();
}
