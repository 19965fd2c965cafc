package business.gallery.edit

import common.model.Identifiable

/**
 * image and imageId are nullable separately; either may be null without the other.
 */
data class EditBusinessProfileCover(
    val id: Long,
    val image: String?,
    val imageId: Long?
) : Identifiable {

    override fun id(): Long = id

    /** The cover image's file name, as its row shows it; empty while no cover is set. */
    fun getTitle(): String = image?.substringAfterLast('/').orEmpty()
}
