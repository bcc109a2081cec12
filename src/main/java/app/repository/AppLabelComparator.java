/*
 * Sorts AppInfo items by label through a Collator, so the order follows the collator's locale
 * rules rather than raw string code points.
 */
package app.repository;

import java.text.Collator;
import java.util.Comparator;

import app.model.AppInfo;

/** Orders apps by their label using the given collator. */
public final class AppLabelComparator<T> implements Comparator<T> {
    public final Comparator<Object> collator;

    public AppLabelComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public final int compare(T first, T second) {
        // Both elements must be AppInfo; any other element type throws ClassCastException.
        String firstLabel = ((AppInfo) first).label;
        String secondLabel = ((AppInfo) second).label;
        return collator.compare(firstLabel, secondLabel);
    }
}
