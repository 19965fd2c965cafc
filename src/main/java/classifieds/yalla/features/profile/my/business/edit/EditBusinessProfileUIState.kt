/*
 * Immutable UI state for editing a business profile, whose defaults describe an idle, empty
 * screen.
 */
package classifieds.yalla.features.profile.my.business.edit

import business.gallery.edit.PhotoGalleryVM
import common.model.Identifiable

data class EditBusinessProfileUIState(
    val isDialogLoading: Boolean = false,
    val isLoading: Boolean = false,
    val params: List<Identifiable> = listOf(),
    val scrollToPosition: Int? = null,
    val galleryItems: List<PhotoGalleryVM> = listOf()
)

typealias EditBusinessProfileUiState = EditBusinessProfileUIState
