/*
 * Pairs a host URL with an InputVM under a Long id that id() exposes for Identifiable.
 */
package business.gallery.edit

import classifieds.yalla.features.modals.models.InputVM
import common.model.Identifiable

data class UniqueNameItemVM(
    val id: Long,
    val hostUrl: String,
    val input: InputVM
) : Identifiable {

    override fun id(): Long = id
}
