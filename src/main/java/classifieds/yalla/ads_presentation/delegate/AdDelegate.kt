/*
 * Declares a delegate that exposes ad ids as a StateFlow, is set up with a CoroutineScope, and
 * takes refresh, deletion and load calls.
 */
package classifieds.yalla.ads_presentation.delegate

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

interface AdDelegate {

    fun refresh()

    /** Ids of the user's favourite ads. */
    val adsState: StateFlow<List<Long>>

    fun onAdDeleted(adId: Long)

    fun onAdLoaded(adId: Long)

    fun setPagingData(scope: CoroutineScope)
}
