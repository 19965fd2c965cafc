package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock

private suspend fun AdPagePresenter.addToCartFlow() {
    showProgressDialog()
    // If this call throws, the steps below never run, so the cart tip and the ViewCart state
    // appear only after a successful add.
    cartOperations.addToCart(ad.id)
    appRouter.navigateBack()
    cartAnalytics.addToCart(ad, bundle.filter)

    showCartTip()
    with(feedStateDispatcher) {
        val cachedState = adPageVM?.adToCartBlock
        // Keeps the other fields of the cached block and switches only its action to ViewCart;
        // builds a fresh block when none is cached.
        val adToCartBlock = cachedState?.copy(buttonAction = AddToCartButtonAction.ViewCart) ?: AdToCartBlock(buttonAction = AddToCartButtonAction.ViewCart)
        dispatchAdPageVM(
            ad = ad,
            isShowAdViewsBannerAction = adViesBannerOperations.showAdViewsBanner(ad),
            latestTabClick = feedStateDispatcher.filter.sortBy ?: "newest",
            adToCartBlock = adToCartBlock,
            delivery = deliveryState.value
        )
    }
}
