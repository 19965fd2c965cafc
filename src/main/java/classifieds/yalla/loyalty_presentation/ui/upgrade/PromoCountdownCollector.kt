/*
 * Adapts a stream of remaining seconds into countdown models: each incoming number is converted to
 * milliseconds, formatted through the view model's countdown helper, and forwarded downstream.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector
import loyalty2.LoyaltyTimeComponentsModel

class PromoCountdownCollector(
    private val collector: FlowCollector<LoyaltyTimeComponentsModel>,
    private val model: LoyaltyUpgradeLevelViewModel,
) : FlowCollector<Number> {

    override suspend fun emit(number: Number) {
        // toLong drops any fraction, so 2.7 becomes 2 seconds and then 2000 ms.
        val remainingTime = number.toLong()
        val remainingTimeMs = TimeUnit.SECONDS.toMillis(remainingTime)
        val nextTime = LoyaltyUpgradeLevelViewModel.formatCountdownFor(model, remainingTimeMs)
        collector.emit(nextTime)
    }

}
