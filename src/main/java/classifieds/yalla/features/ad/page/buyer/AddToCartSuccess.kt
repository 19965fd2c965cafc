/*
 * Adds the current ad to the cart under a progress dialog, then logs analytics and shows the cart
 * tip. Finally it re-dispatches the ad page state so the cart button offers to view the cart.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction

internal suspend fun AdPagePresenter.addToCartSuccess() {
    showProgressDialog()
    cartOperations.addToCart(getAd().id)
    appRouter.closeProgressDialog()

    cartAnalytics.addToCart(getAd(), bundle.filter)

    showCartTip()

    // Keeps any existing cart block and only changes its action; builds a fresh block when none
    // exists.
    val adViewsBannerVm = feedStateDispatcher.adPageVM?.adToCartBlock
        ?.copy(buttonAction = AddToCartButtonAction.ViewCart)
        ?: AdToCartBlock(buttonAction = AddToCartButtonAction.ViewCart)

    val showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(getAd())
    // Uses newest when the filter has no sort order.
    val sortBy = feedStateDispatcher.filter.sortBy ?: "newest"

    feedStateDispatcher.dispatchAdPageVM(
        ad = getAd(),
        showAdViewsBanner = showAdViewsBanner,
        similarSortType = sortBy,
        adToCartBlock = adViewsBannerVm,
        utpDelivery = deliveryState.value
    )
}
