package media

import common.model.Identifiable

/**
 * The grid entry that opens the full photo collection.
 */
data class AllPhotosEntry(val id: Long) : Identifiable {
    override fun id(): Long = id
}
