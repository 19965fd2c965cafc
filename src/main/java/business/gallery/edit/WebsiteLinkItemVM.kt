/*
 * Wraps an InputVM with a Long id that id() returns for Identifiable.
 */
package business.gallery.edit

import classifieds.yalla.features.modals.models.InputVM
import common.model.Identifiable

data class WebsiteLinkItemVM(
    val id: Long,
    val input: InputVM
) : Identifiable {

    override fun id(): Long = id
}
