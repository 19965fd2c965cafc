/*
 * Adds an ad to favorites and logs an analytics event, but only when userStorage.loadTop() returns
 * true and the ad is not already a favorite.
 */
package classifieds.yalla.features.profile.cart

import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import classifieds.yalla.features.tracking.analytics.AdAnalytics

class CartAdReplaceAddToFavoriteInteractor(
    private val favoriteOperations: FavoriteOperations,
    private val userStorage: UserStorage,
    private val adAnalytics: AdAnalytics
) {

    suspend fun addToFavorites(adModel: AdModel) {
        if (!userStorage.loadTop()) return
        // Skipping ads that are already favorites prevents a repeated add and a duplicate
        // analytics event.
        if (favoriteOperations.isFavorite(adModel.id)) return
        favoriteOperations.addToFavorites(adModel)
        // Runs only after the add returns, so an exception there sends no event.
        adAnalytics.addOrRemoveFavorites("ad", "ad", true, adModel)
    }
}
