/*
 * An event that carries a filter and the key of the screen it applies to. It has value equality
 * over both fields, so two events with equal filters for the same screen compare and hash alike.
 */
package filter.event

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.filter_presentation.model.FilterModel

class FilterChangedEvent(
    private val filter: FilterModel,
    private val screenKey: Int
) : EventTarget {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FilterChangedEvent) {
            return false
        }
        if (filter != other.filter) {
            return false
        }
        if (screenKey != other.screenKey) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = filter.hashCode()
        // This is the usual 31-multiplier combine. For example, a filter hash of 10 and screenKey
        // 2 give 31 × 10 + 2 = 312.
        result = 31 * result + screenKey
        return result
    }

    override fun toString(): String {
        return "FilterChanged(filter=$filter, screenKey=$screenKey)"
    }
}
