/*
 * Resumes an action that was interrupted for sign-in: when the result is an AuthBundle, its extra
 * tells which action to replay (sending a message, favoriting, applying with a CV, or opening cart
 * limits) and carries that action's data.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.ad.page.AdPageReplaceAdInCartItem
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.shared.navigation.bundles.auth.FavoriteExtra
import classifieds.yalla.shared.navigation.bundles.auth.SendCVExtra
import classifieds.yalla.shared.navigation.bundles.auth.SendMessageExtra

internal suspend fun AdPagePresenter.processResult(resultData: Any?) {
    // Any other result type is ignored, as is an AuthBundle whose extra matches none of the four
    // kinds.
    if (resultData is AuthBundle) {
        val resultDataPost = resultData.extra
        if (resultDataPost is SendMessageExtra) {
            checkAndSendMessage(resultDataPost.message, resultDataPost.generated)
        } else if (resultDataPost is FavoriteExtra) {
            handleLoginForFavorites(resultDataPost.isFavorite, resultDataPost.ad)
        } else if (resultDataPost is SendCVExtra) {
            onApplyCVClicked(resultDataPost.adModel, false)
        } else if (resultDataPost is AdPageReplaceAdInCartItem) {
            navigateToCartLimits(resultDataPost)
        }
    }
}
