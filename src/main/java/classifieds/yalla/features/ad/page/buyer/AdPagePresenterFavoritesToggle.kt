/*
 * Handles the favorites toggle on the ad page. It first updates the track-price button state, then
 * logs the add or removal to ad analytics.
 */
package classifieds.yalla.features.ad.page.buyer

internal suspend fun AdPagePresenter.favoritesBlock(isChecked: Boolean) {
    setCheckedTrackPriceButton(isChecked)
    val analytics = adAnalytics
    val model = getAd()
    // the fifth argument keeps its default value
    analytics.addOrRemoveFavorites(
            "ad",
            "ad",
            isChecked,
            model,
            fromScreen = bundle.fromScreen,
            filter = bundle.filter
    )
}
