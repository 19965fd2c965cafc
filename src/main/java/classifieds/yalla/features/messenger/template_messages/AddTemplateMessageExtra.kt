/*
 * Parcelable navigation Extra that carries a single message as a CharSequence.
 */
package classifieds.yalla.features.messenger.template_messages

import classifieds.yalla.shared.navigation.bundles.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddTemplateMessageExtra(
    val message: CharSequence
) : Extra
