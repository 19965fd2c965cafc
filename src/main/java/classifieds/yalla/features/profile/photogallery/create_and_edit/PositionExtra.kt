/*
 * Parcelable Extra that carries one integer position.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class PositionExtra(val position: Int): Extra
