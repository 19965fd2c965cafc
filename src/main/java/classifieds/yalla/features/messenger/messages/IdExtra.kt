/*
 * Parcelable Extra that wraps a single string id.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class IdExtra(val id: String) : Extra
