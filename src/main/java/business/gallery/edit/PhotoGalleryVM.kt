/*
 * Gallery item holding an optional cover URL and a title.
 */
package business.gallery.edit

import common.model.Identifiable

data class PhotoGalleryVM(
    val id: Int,
    val coverUrl: String?,
    val title: String
) : Identifiable {

    /**
     * Widens the Int id to Long, as Identifiable requires.
     */
    override fun id(): Long = id.toLong()
}
