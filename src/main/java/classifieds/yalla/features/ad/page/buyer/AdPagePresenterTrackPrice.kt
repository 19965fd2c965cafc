/*
 * Handles the track-price toggle. It mirrors the checked state onto both the toolbar favorite
 * button and the track-price button, then logs the change as a favorites event with a label that
 * depends on negotiability.
 */
package classifieds.yalla.features.ad.page.buyer

internal suspend fun AdPagePresenter.priceTrackBlock(checked: Boolean) {
    view?.checkToolbarFavoriteButton(checked)
    setCheckedTrackPriceButton(checked)
    val analytics = adAnalytics
    val model = getAd()
    val label = if (model.isNegotiable) "track ad" else "track price"
    val fromScreen = bundle.fromScreen
    val filter = bundle.filter
    analytics.addOrRemoveFavorites(
            "ad",
            "ad",
            checked,
            model,
            label,
            fromScreen,
            filter
    )
}
