package media

import common.model.Identifiable

/**
 * The grid entry that adds a new photo.
 */
data class AddPhotoEntry(val id: Long) : Identifiable {
    override fun id(): Long = id
}
