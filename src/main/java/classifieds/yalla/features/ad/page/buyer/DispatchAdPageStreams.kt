/*
 * Loads the ad once, then gives the feed dispatcher a builder that, for each scroll or skeleton
 * event, loads the ad page feed and pairs each result with that page's state.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.shared.eventbus.SkeletonEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal suspend fun AdPagePresenter.dispatchAdPageStreams(skeletonStream: Flow<SkeletonEvent>) = loadAd(false)
    .let { loadAdState ->
        feedStateDispatcher.dispatchPaginationAndReloadStreams(scrollStream, skeletonStream) { adPageState, filterModel, feedState ->
            val ad = adPageState.ad
            // The button action is taken from the one initial load, not from each page's state.
            val buttonAction = loadAdState.adToCartBlock.buttonAction
            val isNeedMenuUpdate = countryManager.isCartEnabled()
            // True only when the cart is enabled and the button action is AddToFavorites or
            // TrackingPrice.
            val isNeedUpdateMenuItem = isNeedMenuUpdate && (buttonAction == AddToCartButtonAction.AddToFavorites || buttonAction == AddToCartButtonAction.TrackingPrice)
            adsOperations.loadAdPageFeed(
                isNeedUpdateMenuItem,
                bundle.openFromSimilar,
                ad,
                filterModel,
                feedState
            )
                .map { adPageState to it }
        }
    }
