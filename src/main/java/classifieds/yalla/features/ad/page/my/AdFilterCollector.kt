package classifieds.yalla.features.ad.page.my

import adevents.AdUpdate
import kotlinx.coroutines.flow.FlowCollector

class AdFilterCollector(private val downstream: FlowCollector<AdUpdate>, private val presenter: MyAdPagePresenter) : FlowCollector<AdUpdate> {
    // Passes on only updates that refer to the ad shown on this page
    override suspend fun emit(value: AdUpdate) {
        // An update matches by its embedded ad's id or by adId, compared as Long.
        if (value.ad()?.id == presenter.ad.id() || value.adId() == presenter.ad.id().toLong()) downstream.emit(value)
    }
}
