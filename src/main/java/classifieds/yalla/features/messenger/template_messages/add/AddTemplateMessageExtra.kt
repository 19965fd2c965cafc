/*
 * Parcelable extra that carries a single template message text between screens.
 */
package classifieds.yalla.features.messenger.template_messages.add

import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddTemplateMessageExtra(
    val message: CharSequence
) : Extra
