/*
 * Loads, changes and maps ads through the API manager, and builds the state for the ad page and
 * the seller's own ad page. Every suspend method switches to the io dispatcher, and several start
 * one request with async while another runs, then join their results. The cart block is built from
 * a local check, a limits request to the server and the local cart contents, and falls back to a
 * block built from local data alone when that path throws. Deactivation changes the server first,
 * then the local cache on the main dispatcher.
 */
package classifieds.yalla.features.ad

import dispatchers.CoroutineDispatchers
import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.ad.page.AdViesBannerOperations
import classifieds.yalla.features.ad.page.buyer.models.AdPageState
import classifieds.yalla.features.ad.page.buyer.models.AdToCartBlock
import classifieds.yalla.features.ad.page.buyer.models.AddToCartButtonAction
import classifieds.yalla.features.business.contacts.data.ExtendedContactsOperations
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.freedom.FreedomItemOperations
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.payment.complex_purchase.features.PaymentFeaturesOperationV2
import classifieds.yalla.features.profile.cart.CartAdReplaceAnalytics
import classifieds.yalla.features.profile.cart.models.CartLimitType
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class AdOperations(
    internal val apiManager: APIManagerType,
    internal val adMapper: AdMapper,
    internal val paymentFeaturesOperation: PaymentFeaturesOperationV2,
    internal val adsStorage: MyAdsCache,
    internal val contactsOperations: ExtendedContactsOperations,
    internal val freedomItemOperations: FreedomItemOperations,
    internal val contactsMapper: BusinessContactsMapper,
    private val coroutineDispatchers: CoroutineDispatchers,
    internal val adViesBannerOperations: AdViesBannerOperations,
    private val countryManager: CountryManager,
    private val cartAdReplaceAnalytics: CartAdReplaceAnalytics,
    private val cartOperations: CartOperations,
) {

    /**
     * The ad with user status, the payment features and the products are fetched at the same time,
     * and the mapper runs only after all three are awaited, so an exception from any of them ends
     * the whole call.
     */
    suspend fun getMyAdForEdit(adId: Long, userId: Long) = withContext(coroutineDispatchers.io) {
        val fullAd = async { geMyAdWithUserStatus(adId, userId) }
        val features = async { paymentFeaturesOperation.getFeatures() }
        val products = async { paymentFeaturesOperation.getProducts() }
        val editFullAd = adMapper.mapAdToAdModelForMyAdPage2(
            fullAd.await(),
            features.await(),
            products.await()
        )
        editFullAd
    }

    private suspend fun getAdDetails(adId: Long, userId: Long, isMyAd: Boolean) = withContext(coroutineDispatchers.io) {
        getAdDetailsWithUserStatus(adId, userId, isMyAd)
    }

    /**
     * The push request is started with async but awaited at once, so the mapping still waits for
     * the server's answer.
     */
    suspend fun pushUpMyAd(adId: Long) = withContext(coroutineDispatchers.io) {
        val pushedAd = async { apiManager.freePush(adId) }
        val action = adMapper.mapAdToAdModelForMyAdPage(pushedAd.await())
        action
    }

    /**
     * The ad request runs in async while the user status request runs in this coroutine. The
     * status list is asked for one id, so firstOrNull gives that user's status, or null when the
     * list comes back empty.
     */
    internal suspend fun getAdDetailsWithUserStatus(adId: Long, userId: Long, isMyAd: Boolean) = withContext(coroutineDispatchers.io) {
        val adDetails = async { apiManager.getAdDetails(adId, isMyAd) }
        val userStatus = apiManager.getUserStatus(listOf(userId))
        val fullAd = adDetails.await()
        fullAd.copy(userStatus = userStatus.firstOrNull())
    }

    suspend fun activateAd(adId: Long): Unit = withContext(coroutineDispatchers.io) {
        apiManager.activateAd(adId)
    }

    suspend fun incrementViewCount(adId: Long): Unit = withContext(coroutineDispatchers.io) {
        apiManager.incrementAdViewCount(adId)
    }

    /**
     * The cache is changed only after the server call returns without throwing, so a failed
     * request leaves the cached ad unchanged.
     */
    suspend fun deactivate(adId: Long): Unit = withContext(coroutineDispatchers.io) {
        apiManager.deactivateAd(adId)
        withContext(coroutineDispatchers.main) {
            adsStorage.deactivate(adId)
        }
    }

    suspend fun delete(id: Long): Unit = withContext(coroutineDispatchers.io) {
        apiManager.deleteAd(id)
    }

    /**
     * Follows the same pattern as getAdDetailsWithUserStatus, but uses the my-ad details endpoint.
     */
    internal suspend fun geMyAdWithUserStatus(adId: Long, userId: Long) = withContext(coroutineDispatchers.io) {
        val adDetails = async { apiManager.getMyAdDetails(adId) }
        val userStatus = apiManager.getUserStatus(listOf(userId))
        val editFullAd = adDetails.await()
        editFullAd.copy(userStatus = userStatus.firstOrNull())
    }

    internal suspend fun getCartBlockState(model: AdModel): AdToCartBlock {
        // An ad that is both accepted and private gets no button and sends no request.
        if (model.isAccepted && model.isPrivateAd) {
            return AdToCartBlock(buttonAction = AddToCartButtonAction.None)
        }
        // Cart limits are only checked where the country supports them and for this price type
        if (!countryManager.isCartAvailable() || model.priceType != 3) {
            return getDefaultCartBlock(model)
        }
        return try {
            val response = apiManager.checkCartLimits(model.id)
            // runCatching turns an exception from fromId into null, so a missing or unknown limit
            // id becomes CartLimitType.None instead of reaching the catch block below.
            val limitType = response.limitType?.let { runCatching { CartLimitType.fromId(it) }.getOrNull() } ?: CartLimitType.None
            var action: AddToCartButtonAction
            // Without a server action, an ad that is not accepted or lacks cart support gets None,
            // as in the default block.
            if (response.buttonAction == null) {
                action = if (model.isAccepted && model.isCartSupport()) {
                    if (cartOperations.containsInCart(model.id)) {
                        AddToCartButtonAction.ViewCart
                    } else {
                        AddToCartButtonAction.AddToCart
                    }
                } else {
                    AddToCartButtonAction.None
                }
            } else {
                // The analytics event fires only when the server also sent a limit type, and it
                // receives the parsed type.
                action = AddToCartButtonAction.from(response.buttonAction)
                if (response.limitType != null) {
                    cartAdReplaceAnalytics.onLimitBannerLoadedView(action, limitType)
                }
                // The swap happens after the analytics call, so analytics records AddToFavorites
                // even for an ad already in favorites.
                if (action == AddToCartButtonAction.AddToFavorites && model.isFavorite) {
                    action = AddToCartButtonAction.TrackingPrice
                }
            }
            // A missing server text becomes an empty string. The block carries the server text,
            // the chosen action and the limit type.
            AdToCartBlock(response.text ?: "", action, limitType)
        } catch (e: Exception) {
            getDefaultCartBlock(model)
        }
    }

    /**
     * Uses local data only. For example, an accepted ad with cart support that is already in the
     * cart gets ViewCart.
     */
    private fun getDefaultCartBlock(model: AdModel): AdToCartBlock {
        return if (model.isAccepted && model.isCartSupport()) {
            val action = if (cartOperations.containsInCart(model.id)) {
                AddToCartButtonAction.ViewCart
            } else {
                AddToCartButtonAction.AddToCart
            }
            AdToCartBlock(buttonAction = action)
        } else {
            AdToCartBlock(buttonAction = AddToCartButtonAction.None)
        }
    }

    suspend fun getAdById(adId: Long, refresh: Boolean): AdModel = withContext(coroutineDispatchers.io) {
        adMapper.mapToUiModelBuilder(apiManager.getAdDetails(adId, refresh)).build()
    }

    /**
     * Unlike getAdById, this also sets the my-ad and old-price flags on the builder before
     * building the model.
     */
    suspend fun loadAd(adId: Long, myAd: Boolean, showOldPrice: Boolean): AdModel = withContext(coroutineDispatchers.io) {
        adMapper.mapToUiModelBuilder(apiManager.getAdDetails(adId, myAd))
            .setMyAd(myAd)
            .setShowNationalOldPrice(showOldPrice)
            .build()
    }

    /**
     * Only the id of adModel is read. The cart block and the banner flag are worked out from the
     * freshly loaded ad, and the cart block may send a second request for cart limits.
     */
    suspend fun getAdByIdForAdPage(adModel: AdModel, loadAuthor: Boolean, reloadOnlyCartLimits: Boolean): AdPageState = withContext(coroutineDispatchers.io) {
        val ad = adMapper.mapToUiModelBuilder(apiManager.getAdDetails(adModel.id, loadAuthor)).build()
        val cartBlock = getCartBlockState(ad)
        AdPageState(ad = ad, showAdViewsBanner = adViesBannerOperations.showAdViewsBanner(ad), adToCartBlock = cartBlock)
    }

    suspend fun getRecommendations(categoryId: Long) = withContext(coroutineDispatchers.io) {
        apiManager.getRecommendations(categoryId)
    }

}
