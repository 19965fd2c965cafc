/*
 * Routes a returned AuthBundle to the presenter: the type of its extra selects which presenter
 * call runs, and that extra's fields become the call's arguments.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.AdPageReplaceAdInCartItem
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.shared.navigation.bundles.auth.FavoriteExtra
import classifieds.yalla.shared.navigation.bundles.auth.SendCVExtra
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra

internal class HandleResultBlock(
    private val resultData: Any?,
    private val presenter: AdPagePresenter
) {
    suspend operator fun invoke() {
        (resultData as? AuthBundle)?.apply {
            // An extra of any other type falls through without action.
            when (extra) {
                is SendMessageExtra -> presenter.checkAndSendMessage(extra.message, extra.generated)
                is FavoriteExtra -> presenter.handleLoginForFavorites(extra.isFavorite, extra.ad)
                is SendCVExtra -> presenter.onApplyCVClicked(extra.adModel, false)
                is AdPageReplaceAdInCartItem -> presenter.navigateToCartLimits(extra)
            }
        }
    }
}
