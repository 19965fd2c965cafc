/*
 * Loads a checkout form for the given ids into a StateFlow that callers observe, and clears that
 * form on request.
 */
package classifieds.yalla.features.cart.checkout.delegate

import blocks.BlockList
import classifieds.yalla.features.location.CountryLocation
import classifieds.yalla.shared.navigation.AppRouter
import kotlinx.coroutines.flow.StateFlow

interface CheckoutFormDelegate {
    suspend fun getForm(
        router: AppRouter,
        ids: List<Long>,
        location: CountryLocation? = null,
        initialForm: BlockList = BlockList(),
    )

    fun getFormState(): StateFlow<BlockList>

    fun clearForm()
}
