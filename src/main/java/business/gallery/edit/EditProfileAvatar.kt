/*
 * Avatar item data; hasAvatar is stored on its own, not derived from image or imageId.
 */
package business.gallery.edit

import common.model.Identifiable

data class EditProfileAvatar(
    val id: Long,
    val image: String?,
    val imageId: Long?,
    val hasAvatar: Boolean
) : Identifiable {

    override fun id(): Long = id
}
