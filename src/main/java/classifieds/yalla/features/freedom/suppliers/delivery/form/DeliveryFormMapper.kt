/*
 * Builds the screen state for a delivery form on the background dispatcher. The form's button and
 * values become view-model blocks through the modal mappers, the last text or phone input gets a
 * Done keyboard action, and flags for the top bar and terms are derived from the result. mapParams
 * goes the other way, turning edited blocks back into checkout values for submission.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form

import app.blocks.TermsCheckboxVM
import app.blocks.TopBarVM
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryForm
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormType
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormUIState
import classifieds.yalla.features.modals.DeeplinkButtonMapper
import classifieds.yalla.features.modals.ModalBlocksMapper
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.models.entity.BlockKind
import classifieds.yalla.shared.navigation.AppRouter
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import common.model.Identifiable
import classifieds.yalla.features.cart.checkout.models.CheckoutValue
import blocks.BlockList

class DeliveryFormMapper(
    private val modalBlocksMapper: ModalBlocksMapper,
    private val buttonMapper: DeeplinkButtonMapper,
    private val coroutineDispatchers: CoroutineDispatchers
) {

    suspend fun reduce(router: AppRouter, form: DeliveryForm) = withContext(coroutineDispatchers.background()) {
        val blocks = arrayListOf<Identifiable>()

        val type = DeliveryFormType.fromId(form.type)

        // Only the ThankYou type gets a top bar, and it is added before any mapped value blocks so
        // it stays first in the list.
        if (type == DeliveryFormType.ThankYou) blocks += TopBarVM()

        // Only the first mapped button is used; first() throws if the mapper returns no button.
        val button = buttonMapper.mapButtons(listOf(form.button), BlockKind.Button).first()

        blocks.addAll(
                modalBlocksMapper.mapBlock(router, form.values, button.text, ModalVersion.V2, false, false)
        )

        // The last input field finishes editing with a Done keyboard action
        val fieldIndex = blocks.indexOfLast { it is InputVM || it is MobileInputVM }
        // indexOfLast gives -1 when the form has no input blocks, and then nothing is changed.
        if (fieldIndex != -1) {
            // Each block type has its own copy, so the two checks replace the element with an
            // updated copy of whichever type it is.
            blocks[fieldIndex].let {
                if (it is InputVM) blocks[fieldIndex] = it.copy(keyboardActionType = KeyboardActionType.Done)
                if (it is MobileInputVM) blocks[fieldIndex] = it.copy(keyboardActionType = KeyboardActionType.Done)
            }
        }

        val title = form.title ?: ""
        val hasTerms = blocks.any { it is TermsCheckboxVM }
        // A null or empty action URL counts alike, so any button without a link shows the close
        // button.
        val showCloseButton = button.action.url.isNullOrEmpty()

        DeliveryFormUIState(
                title = title,
                button = button,
                type = type,
                blocks = BlockList(blocks),
                showCloseTopBarButton = showCloseButton,
                hasTermsCheckbox = hasTerms
        )
    }

    fun mapParams(params: List<Identifiable>): List<CheckoutValue> = modalBlocksMapper.toCheckoutValues(params)

}
