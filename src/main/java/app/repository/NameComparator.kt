/*
 * Orders apps by label with a Collator, so the order follows locale rules rather than raw
 * character codes.
 */
package app.repository

import app.model.AppInfo
import java.text.Collator

internal class NameComparator(private val collator: Collator) : Comparator<AppInfo> {
    override fun compare(o1: AppInfo, o2: AppInfo): Int {
        return collator.compare(o1.label, o2.label)
    }
}
