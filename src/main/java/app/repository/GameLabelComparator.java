/*
 * Orders AppInfo items by label with the collator passed in; AppsAndGamesLoader uses it for the
 * games section.
 */
package app.repository;

import java.text.Collator;
import java.util.Comparator;

import app.model.AppInfo;

/** Orders games by their label using the given collator. */
public final class GameLabelComparator<T> implements Comparator<T> {
    public final Comparator<Object> collator;

    public GameLabelComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(T first, T second) {
        // Casting to AppInfo throws ClassCastException for other element types.
        String firstLabel = ((AppInfo) first).label;
        String secondLabel = ((AppInfo) second).label;
        return collator.compare(firstLabel, secondLabel);
    }
}
