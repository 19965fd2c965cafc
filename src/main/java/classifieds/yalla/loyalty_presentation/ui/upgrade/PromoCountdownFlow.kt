/*
 * Wraps a numeric seconds flow so that collectors receive countdown models; each collect call
 * wraps that collector in a new PromoCountdownCollector and collects the source flow once for it.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import loyalty2.LoyaltyTimeComponentsModel

class PromoCountdownFlow(
    private val flow: Flow<Number>,
    private val model: LoyaltyUpgradeLevelViewModel
) : Flow<LoyaltyTimeComponentsModel> {

    override suspend fun collect(collector: FlowCollector<LoyaltyTimeComponentsModel>) {
        flow.collect(PromoCountdownCollector(collector, model))
    }
}
