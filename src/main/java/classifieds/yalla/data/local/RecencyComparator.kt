/*
 * Ranks history entries by their stored timestamps, passing the arguments to compareValues in
 * swapped order to reverse natural ordering.
 */
package classifieds.yalla.data.local

import e1.SearchHistory.SearchHistoryEntry
import java.util.Comparator

// Orders entries newest first.
class RecencyComparator : Comparator<SearchHistoryEntry> {
    override fun compare(o1: SearchHistoryEntry, o2: SearchHistoryEntry): Int =
        compareValues(o2.timestamp, o1.timestamp)
}
