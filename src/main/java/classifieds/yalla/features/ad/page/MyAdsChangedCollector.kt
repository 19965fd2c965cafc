package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal class MyAdsChangedCollector(
    private val collector: FlowCollector<AdPageViewState.Success<Identifiable>>,
    private val dispatcher: LoadAdPageFeedStateDispatcher
) : FlowCollector<AdPageViewState> {

    override suspend fun emit(value: AdPageViewState) {
        // Storage is read on each emission, not captured earlier; any view state, not only
        // Success, goes to the reducer.
        val data =
            dispatcher.feedReducer.reduceMyChangedAdsPartOfSimilarFeed(
                data = value,
                myAds = dispatcher.adsStorage.getAds(),
                moderatedAdsIds = dispatcher.adsStorage.getAdIds()
            )
        collector.emit(AdPageViewState.Success(data))
    }
}
