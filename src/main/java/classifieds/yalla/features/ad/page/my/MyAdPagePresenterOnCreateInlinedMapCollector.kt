/*
 * Turns each AdModelEvent into exactly one AdModelData for downstream, building the view models
 * with the presenter's adPageFeedReducer.
 */
package classifieds.yalla.features.ad.page.my

import classifieds.yalla.features.ad.page.my.models.AdModelData
import app.events.AdModelEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reduces the event's ad into page items when present, otherwise forwards only the event's id.
 */
internal class MyAdPagePresenterOnCreateInlinedMapCollector(
    private val collector: FlowCollector<AdModelData>,
    private val presenter: MyAdPagePresenter
) : FlowCollector<AdModelEvent> {
    override suspend fun emit(value: AdModelEvent) {

        // The two results never overlap. With an ad, viewModels and ad are set and adId is null.
        // Without one, only adId is set, so consumers must check which fields are non-null.
        val adDataModel = value.ad?.let { adModel ->
            AdModelData(
                viewModels = presenter.adPageFeedReducer.reduceMyAdPageVM(adModel),
                ad = adModel,
                adId = null
            )
        } ?: AdModelData(
            adId = value.adId, viewModels = null, ad = null
        )

        // Emitting here keeps the source order, and the source waits until downstream has handled
        // this item.
        collector.emit(adDataModel)

    }
}
