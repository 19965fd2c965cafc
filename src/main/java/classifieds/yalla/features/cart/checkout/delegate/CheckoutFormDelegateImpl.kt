/*
 * Holds the checkout form as a BlockList in a state flow that starts empty. getForm suspends on
 * CheckoutOperations.getForm and publishes its result, clearForm puts back an empty list, and
 * getFormState hands observers the read-only flow. Collectors see an empty form until the first
 * getForm call finishes.
 */
package classifieds.yalla.features.cart.checkout.delegate

import blocks.BlockList
import classifieds.yalla.features.cart.checkout.CheckoutOperations
import classifieds.yalla.features.location.CountryLocation
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CheckoutFormDelegateImpl(private val operations: CheckoutOperations) : CheckoutFormDelegate {

    private val mutableState = MutableStateFlow(BlockList())

    private val state: StateFlow<BlockList> = mutableState

    override suspend fun getForm(
        router: AppRouter,
        ids: List<Long>,
        location: CountryLocation?,
        initialForm: BlockList,
    ) {
        // The state is only replaced after operations.getForm returns, so if it throws, the
        // previous form stays published.
        mutableState.value = operations.getForm(router, ids, initialForm)
    }

    override fun clearForm() {
        mutableState.value = BlockList()
    }

    override fun getFormState(): StateFlow<BlockList> = state
}
