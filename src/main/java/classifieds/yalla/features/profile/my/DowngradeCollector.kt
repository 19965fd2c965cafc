package classifieds.yalla.features.profile.my

import kotlinx.coroutines.flow.FlowCollector
import app.subscription.event.AdReplacedEvent

internal class DowngradeCollector(
    private val presenter: ProfilePresenter,
) : FlowCollector<AdReplacedEvent> {

    override suspend fun emit(value: AdReplacedEvent) {
        // Each event overwrites the pending category id, so only the latest one is kept.
        presenter.pendingCategoryId = value.categoryId
    }

}
