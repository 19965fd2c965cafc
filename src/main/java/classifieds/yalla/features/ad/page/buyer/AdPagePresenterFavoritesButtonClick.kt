/*
 * Mirrors a favorites toggle onto the track-price button, then logs the add or removal analytics
 * event.
 */
package classifieds.yalla.features.ad.page.buyer

internal suspend fun AdPagePresenter.onFavoritesButtonChecked(checked: Boolean) {
    setCheckedTrackPriceButton(checked)
    adAnalytics.addOrRemoveFavorites("ad", "ad", checked, getAd(), fromScreen = bundle.fromScreen, filter = bundle.filter)
}
