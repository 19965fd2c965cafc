/*
 * Adds the current ad to the cart behind a progress dialog, then navigates back, records
 * analytics, shows a cart tip and re-dispatches the ad page state with the cart button set to view
 * the cart.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock

internal suspend fun AdPagePresenter.addToCartAction() {
    showProgressDialog()
    cartOperations.addToCart(getAd().id)
    appRouter.navigateBack()
    cartAnalytics.addToCart(getAd(), bundle.filter)

    showCartTip()
    with(feedStateDispatcher) {
        val cachedState = adPageVM?.adToCartBlock
        // Copies the cached cart block and changes only its button action; with no cached block,
        // it builds a new one.
        val adToCartBlock = cachedState?.copy(buttonAction = AddToCartButtonAction.ViewCart) ?: AdToCartBlock(buttonAction = AddToCartButtonAction.ViewCart)
        dispatchAdPageVM(
            ad = getAd(),
            showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(getAd()),
            similarSortType = feedStateDispatcher.filter.sortBy ?: "newest",
            adToCartBlock = adToCartBlock,
            utpDelivery = deliveryState.value
        )
    }
}
