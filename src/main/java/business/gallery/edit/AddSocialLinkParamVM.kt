package business.gallery.edit

import common.model.Identifiable

/**
 * Add-social-link item data holding current and maximum link counts; id() returns id for
 * Identifiable.
 */
data class AddSocialLinkParamVM(
    val id: Long,
    val title: String,
    val linksSize: Int,
    val maxLinks: Int,
    val topDivider: Boolean,
) : Identifiable {

    override fun id(): Long = id
}
