/*
 * Toggles the favorite state of an ad through favoriteOperations, then, in the callback given the
 * resulting state, reports the add or remove to analytics with the fromScreen and filter from the
 * presenter's bundle.
 */
package classifieds.yalla.features.ad.page.buyer

import classifieds.yalla.features.feed.AdModel

internal suspend fun AdPagePresenter.favoritesBtnClickBlock(isChecked: Boolean, adModel: AdModel) =
    favoriteOperations.handleFavorites(
        isChecked = isChecked,
        model = adModel,
        listener = favoritesOperationListener
    ) { isFavorite ->
        val listName = if (getAd().businessModel != null) "user_ads" else "similar_ads"
        adAnalytics.addOrRemoveFavorites(
            "ad", listName, isFavorite, adModel,
            fromScreen = bundle.fromScreen, filter = bundle.filter
        )
    }
