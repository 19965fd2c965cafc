/*
 * Relays every value of the ads-count flow built from the list into the given collector.
 */
package classifieds.yalla.features.filter

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal suspend fun FilterViewModel.emitAdsCount(
    collector: FlowCollector<Any?>,
    list: List<Any?>
) {
    collector.emitAll(getAdsCountFlow(list))
}
