/*
 * Wraps a list, an optional mapper and an optional listener. Each instance gets a sequence id from
 * a lock-guarded companion counter, and equality ignores that id.
 */
package app.core

import callbacks.ClickListener
import ui.geometry.BusinessModelMapper

/**
 * Holds a list of items together with an id that is incremented for every new instance.
 */
class SequencedEntry(
    val items: List<*> = emptyList<Any>(),
    var details: BusinessModelMapper? = null,
    val settings: ClickListener?
) {
    /**
     * Set once at construction, so the first entry gets 1 and the next gets 2.
     */
    val id: Int = nextId()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SequencedEntry) return false

        if (items != other.items) return false
        if (details != other.details) return false
        // The listener is compared by identity, so equal but distinct listeners make entries
        // unequal.
        if (settings !== other.settings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (settings?.hashCode() ?: 0)
        return result
    }

    companion object {
        private var lastId = 0
        const val MAX_SIZE = 8

        private fun nextId(): Int {
            // Locking on the companion stops concurrent constructors from getting the same id.
            return synchronized(this) {
                ++lastId
            }
        }
    }
}
