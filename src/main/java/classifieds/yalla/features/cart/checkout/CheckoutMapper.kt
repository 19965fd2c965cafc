/*
 * Turns a cart checkout form into a BlockList of UI items, and turns entered items back into
 * checkout values, through ModalBlocksMapper. reduce puts an optional hint title first, then the
 * mapped V2 modal blocks, and then gives the last text or mobile input the Done keyboard action.
 */
package classifieds.yalla.features.cart.checkout

import app.blocks.HintTitle
import classifieds.yalla.features.cart.checkout.models.CartCheckoutForm
import classifieds.yalla.features.modals.ModalBlocksMapper
import classifieds.yalla.features.modals.models.InputVM
import classifieds.yalla.features.modals.models.KeyboardActionType
import classifieds.yalla.features.modals.models.MobileInputVM
import classifieds.yalla.features.modals.models.ModalVersion
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import classifieds.yalla.shared.RandomUtils
import classifieds.yalla.shared.navigation.AppRouter
import common.model.Identifiable
import blocks.BlockList
import classifieds.yalla.features.cart.checkout.models.CheckoutValue

class CheckoutMapper(private val modalBlocksMapper: ModalBlocksMapper) {

    /**
     * Pure delegation; any conversion rules live in ModalBlocksMapper.toCheckoutValues.
     */
    fun mapBlocks(params: List<Identifiable>): List<CheckoutValue> {
        return modalBlocksMapper.toCheckoutValues(params)
    }

    /**
     * If there is no input item, indexOfLast returns -1 and the list is left unchanged. For
     * [HintTitle, InputVM, MobileInputVM] the index is 2, so only the MobileInputVM gets Done.
     */
    suspend fun reduce(router: AppRouter, form: CartCheckoutForm): BlockList {
        val items = mutableListOf<Identifiable>().apply {
            // Build sub-title (can be null)
            form.description?.let {
                // The title gets a random id from RandomUtils.
                add(HintTitle(RandomUtils.randomUuidHashCode(), it))
            }
            // Build block item
            modalBlocksMapper.mapBlock(
                    appRouter = router,
                    modalBlocks = form.form,
                    description = "",
                    version = ModalVersion.V2,
                    separate = false,
                    withCode = false
            ).toCollection(this)
        }

        // The last input field gets the Done keyboard action
        items
                .indexOfLast { it is InputVM || it is MobileInputVM }
                .let { index ->
                    when (index) {
                        -1 -> Unit
                        else -> when (val source = items[index]) {
                            is InputVM -> {
                                // copy replaces the item in place, so the list keeps its size and
                                // order.
                                items[index] = source.copy(keyboardActionType = KeyboardActionType.Done)
                            }
                            is MobileInputVM -> {
                                items[index] = source.copy(keyboardActionType = KeyboardActionType.Done)
                            }
                            else -> Unit
                        }
                    }
                }


        return BlockList(items)
    }
}
