/*
 * Toggles the given ad's favorite state via the presenter's favorite operations and reports the
 * outcome to analytics.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.AdModel

internal class FavoritesBtnClickBlock(
    private val presenter: AdPagePresenter,
    private val isChecked: Boolean,
    private val ad: AdModel
) {

    suspend operator fun invoke() {
        with(presenter) {
            presenter.favoriteOperations.handleFavorites(isChecked, this@FavoritesBtnClickBlock.ad, favoritesOperationListener) {
                // Logs user_ads when the presenter's current ad has a business model, else
                // similar_ads, and passes the callback's value through.
                adAnalytics.addOrRemoveFavorites("ad", if (presenter.getAd().businessModel != null) "user_ads" else "similar_ads", it, this@FavoritesBtnClickBlock.ad, fromScreen = bundle.fromScreen, filter = bundle.filter)
            }
        }
    }
}
