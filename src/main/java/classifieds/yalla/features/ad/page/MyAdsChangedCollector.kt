/*
 * Maps each incoming view state to a success state whose similar-ads feed takes in the ads that
 * the dispatcher's storage holds as modified or deactivated.
 */
package classifieds.yalla.features.ad.page

import classifieds.yalla.features.ad.page.buyer.AdPageViewState
import common.model.Identifiable
import kotlinx.coroutines.flow.FlowCollector

internal class MyAdsChangedCollector(
    private val collector: FlowCollector<AdPageViewState.Success<Identifiable>>,
    private val dispatcher: LoadAdPageFeedStateDispatcher
) : FlowCollector<AdPageViewState<Identifiable>> {

    override suspend fun emit(value: AdPageViewState<Identifiable>) {
        // Storage is read again on every emission, so each state reflects the cached ads and ad
        // ids present at that moment.
        val data =
            dispatcher.feedReducer.reduceMyChangedAdsPartOfSimilarFeed(
                prevViewState = value,
                cachedModifiedAds = dispatcher.adsStorage.getAds(),
                cachedDeactivatedAds = dispatcher.adsStorage.getAdIds()
            )
        collector.emit(AdPageViewState.Success<Identifiable>(data))
    }
}
