package classifieds.yalla.ads_presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface AdCartDelegate {
    /** Ids of the ads in the cart. */
    val cartState: StateFlow<List<Long>>

    /** Adds the ad to the cart, or removes it when it is already there. */
    fun adCartClick(id: Long, successCallback: (() -> Unit)? = null, errorCallback: (() -> Unit)? = null)

    /** Loads the cart ids; later clicks run in this scope. */
    fun setCartPagingData(scope: CoroutineScope)
}
