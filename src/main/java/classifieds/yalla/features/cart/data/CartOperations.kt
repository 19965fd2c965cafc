/*
 * Keeps a local set of cart ad ids in CartStorage in step with the server cart reached through
 * APIManagerType, and turns server responses into CartDetailsFeed values through CartMapper.
 * Network work runs on the io dispatcher. After most server changes the stored id set is reset,
 * either from the returned items or by fetching the ids again through loadCartAdIds. Moves into
 * favourites also pass the moved ids to FavoriteOperations.
 */
package classifieds.yalla.features.cart.data

import dispatchers.CoroutineDispatchers
import app.ads.FavouritesStore
import app.cart.feed.CartDetailsFeed
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.cart.storage.CartStorage
import classifieds.yalla.features.profile.cart.models.CartAdItem
import classifieds.yalla.features.subscriptions.favorites.FavoriteOperations
import common.model.Identifiable
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CartOperations(
    private val apiManager: APIManagerType,
    private val cartStorage: CartStorage,
    private val favoriteOperations: FavoriteOperations,
    private val cartMapper: CartMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
) : FavouritesStore {

    /**
     * These FavouritesStore callbacks change only the locally stored cart ids and make no server
     * call.
     */
    override fun addFavourite(adId: Long) {
        cartStorage.addAd(adId)
    }

    override fun removeFavourite(adId: Long) {
        cartStorage.removeAd(adId)
    }

    override fun replaceFavourites(ids: Set<Long>) {
        cartStorage.setAds(ids)
    }

    fun observeCart() = cartStorage.getCartCountFlow()

    /**
     * After the add, the whole id list is fetched again, so storage mirrors the server rather than
     * gaining just this one id.
     */
    suspend fun addToCart(adId: Long) {
        withContext(coroutineDispatchers.io()) {
            apiManager.addToCart(adId)
            loadCartAdIds()
        }
    }

    suspend fun cancelOrder(orderId: Long) {
        withContext(coroutineDispatchers.io()) {
            apiManager.cancelOrder(orderId)
            cartStorage.clearLastOrderId()
        }
    }

    /**
     * Makes no server call and does not switch dispatcher: it empties the local ads, keeps the
     * order id and returns an empty feed.
     */
    suspend fun cartCheckout(orderId: Long): CartDetailsFeed {
        cartStorage.clearAds()
        cartStorage.saveLastOrderId(orderId)
        return cartMapper.getCartFeed(listOf())
    }

    fun containsInCart(adId: Long) = cartStorage.containsAd(adId)

    /**
     * Only CartAdItem entries with a price above zero are counted, and a null price counts as 0.
     * For example, two priced ads in category 5 and one in category 7 give "5: 2, 7: 1". The parts
     * follow the order in which each category first appears, and an empty input gives an empty
     * string.
     */
    fun categoriesInCart(items: List<Identifiable>): String {
        val categoryCount = mutableMapOf<Long, Int>()
        val categories = mutableListOf<String>()

        items
            .filterIsInstance<CartAdItem>()
            .filter { (it.ad.price ?: 0) > 0 }
            .forEach { adItem ->
                val categoryId = adItem.ad.categoryId.id
                categoryCount[categoryId] = (categoryCount[categoryId] ?: 0) + 1
            }
        for ((key, value) in categoryCount) {
            categories.add("$key: $value")
        }
        return categories.joinToString(", ")
    }

    /**
     * This overload reads ids from items already loaded, while the suspending overload asks the
     * server.
     */
    fun getCartAdIds(items: List<Identifiable>) =
        items.filterIsInstance<CartAdItem>().map { it.ad.id }

    suspend fun getCartAdIds(): List<Long> = withContext(coroutineDispatchers.io()) {
        apiManager.getCartAdIds()
    }

    suspend fun getCartAds(showDeactivated: Boolean = false): CartDetailsFeed =
        withContext(coroutineDispatchers.io()) {
            // The cart and its details are requested at the same time, and mapping starts only
            // after both arrive.
            val cart = async { apiManager.getCart(showDeactivated) }
            val cartInfo = async { apiManager.getCartDetails() }

            val cartFeed = cart.await()
            val cartInfoFeed = cartInfo.await()
            cartMapper.getCartFeed(cartFeed, cartInfoFeed).also {
                // With deactivated ads the stored ids come from the loaded items, otherwise they are reloaded
                if (showDeactivated) {
                    cartStorage.setAds(it.items.map { item -> item.id }.toSet())
                } else {
                    loadCartAdIds()
                }
            }
        }

    suspend fun loadCartAdIds() {
        withContext(coroutineDispatchers.io()) {
            val ids = apiManager.getCartAdIds()
            cartStorage.setAds(ids.toSet())
        }
    }

    suspend fun moveAdToFavorites(adId: Long): CartDetailsFeed =
        withContext(coroutineDispatchers.io()) {
            // The local removal and the favourite update run only after both server calls return.
            val adsFeed = apiManager.addToFavoritesFromCart(
                adId,
                true,
            )
            val cartInfo = apiManager.getCartDetails()

            cartMapper.getCartFeed(adsFeed, cartInfo).also {
                cartStorage.removeAd(adId)
                favoriteOperations.updateFavoriteIds(listOf(adId))
            }
        }

    suspend fun removeAd(adId: Long) = withContext(coroutineDispatchers.io()) {
        val adsFeed = apiManager.removeAdFromCart(adId, true)
        val cartInfo = apiManager.getCartDetails()

        cartMapper.getCartFeed(adsFeed, cartInfo).also {
            cartStorage.removeAd(adId)
            // Because the full id list is loaded again, storage ends up matching the server even
            // if other ids changed.
            loadCartAdIds()
        }
    }

    suspend fun removeAllAds(): CartDetailsFeed = withContext(coroutineDispatchers.io()) {
        apiManager.removeAllAdsFromCart()
        cartStorage.clearAds()
        cartMapper.getCartFeed(listOf())
    }

    suspend fun removeAllAdsToFavorites(ads: List<Identifiable>): CartDetailsFeed =
        withContext(coroutineDispatchers.io()) {
            apiManager.moveToFavoritesFromCart()
            cartStorage.clearAds()
            // The ids come from the items passed in, not from the server, so ads should be the
            // cart as currently shown.
            favoriteOperations.updateFavoriteIds(getCartAdIds(ads))
            cartMapper.getCartFeed(listOf())
        }
}
