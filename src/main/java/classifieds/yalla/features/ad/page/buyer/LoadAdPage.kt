/*
 * Loads the ad first, then lets the feed dispatcher fetch related ads per page from scroll and
 * skeleton events, pairing each result with its model and current delivery state.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal suspend fun AdPagePresenter.loadAdPage(skeletonStream: Flow<EventTarget>) {
    val loadedAdState = loadAd(false)
    feedStateDispatcher.dispatchPaginationAndReloadStreams(scrollStream, skeletonStream) { model, model2, pagination ->
        val buttonAction = loadedAdState.adToCartBlock.buttonAction
        // The cart flag is true only when the country supports carts and the button is
        // add-to-favorites or price tracking.
        adsOperations.relatedAds(
            countryManager.isCartSupported()
                && (buttonAction == AddToCartButtonAction.AddToFavorites
                || buttonAction == AddToCartButtonAction.TrackingPrice),
            bundle.openFromSimilar,
            model.ad,
            model2,
            pagination
        ).map { Triple(model, deliveryState.value, it) }
    }
}
