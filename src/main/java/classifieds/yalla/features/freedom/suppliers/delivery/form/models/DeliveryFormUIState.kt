/*
 * Holds the immutable screen state for the delivery form: loading and error flags, the title, the
 * content blocks, an optional button, the terms checkbox flag and the scroll position.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import app.blocks.ScrollUIState
import blocks.BlockList
import classifieds.yalla.features.modals.models.ButtonVM

data class DeliveryFormUIState(
    val isLoading: Boolean = false,
    val isDialogLoading: Boolean = false,
    val showNetworkErrorMessage: Boolean = false,
    val showUnknownErrorMessage: Boolean = false,
    val showCloseTopBarButton: Boolean = false,
    val type: DeliveryFormType = DeliveryFormType.SendForm,
    val title: String = "",
    val blocks: BlockList = BlockList(listOf()),
    val button: ButtonVM? = null,
    val hasTermsCheckbox: Boolean = false,
    val scrollUIState: ScrollUIState = ScrollUIState(),
)
