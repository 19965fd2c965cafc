/*
 * Parcelable Extra that wraps one MessageVM, so MessageVM must itself be a type Parcelize can
 * write.
 */
package classifieds.yalla.features.messenger.messages

import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.shared.presentation.model.Extra
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageExtra(val msg: MessageVM) : Extra
