/*
 * Applies a track-price toggle to the toolbar favorite button and the track-price button, then
 * logs it as a favorites event.
 */
package classifieds.yalla.features.ad.page.buyer

internal suspend fun AdPagePresenter.onTrackPriceChecked(checked: Boolean) {
    // When no view is attached, the toolbar update is skipped but the remaining steps still run.
    view?.checkToolbarFavoriteButton(checked)
    setCheckedTrackPriceButton(checked)

    val action = if (getAd().isNegotiable) "track ad" else "track price"
    adAnalytics.addOrRemoveFavorites("ad", "ad", checked, getAd(), action, fromScreen = bundle.fromScreen, filter = bundle.filter)
}
