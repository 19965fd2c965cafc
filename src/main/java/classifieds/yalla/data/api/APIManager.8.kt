package classifieds.yalla.data.api

import classifieds.yalla.deeplink.data.model.ParseLinkResponse
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.messenger.data.api.requests.MessagesRequest
import classifieds.yalla.features.messenger.data.api.responses.MessagesResponse
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogalleries
import classifieds.yalla.features.profile.photogallery.data.api.responses.PhotogalleryImages
import classifieds.yalla.model3.User
import classifieds.yalla.model3.ad.FeedAds
import classifieds.yalla.model3.apirequests.LoginBody
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.model3.payment.ResponseStatus
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class APIManager @Inject constructor(
    private val apiService: APIService,
) : APIManagerType {

    companion object

    // Runs an API call and maps HTTP errors to typed exceptions tagged with the endpoint
    private suspend fun <T> mapError(
        method: String,
        function: suspend () -> T
    ): T {
        // Only HttpException is translated. Network failures and any other exception from the call
        // pass through unchanged.
        return try {
            function()
        } catch (e: HttpException) {
            // Each typed exception keeps the original as its cause. Codes not listed here,
            // including other 5xx values such as 500, rethrow the original HttpException. The
            // method string is only attached to the exception and is never used to build the
            // request.
            throw when (e.code()) {
                401 -> Unauthorized(e, url = method)
                403 -> Forbidden(e, url = method)
                404 -> NotFound(e, url = method)
                422 -> InvalidData(e, url = method)
                503 -> OutOfService(e, url = method)
                else -> e
            }
        }
    }

    /**
     * Placeholders such as {ad_id} stay literal in the label, so adId is not substituted into it.
     */
    override suspend fun incrementAdViewCount(adId: Long) = mapError("POST v3/ads/view/{ad_id}") {
        apiService.incrementAdViewCount(adId)
    }

    suspend fun isEnoughBalance(price: Long, currency: Int): ResponseStatus =
        mapError("GET v3/accounts/available-sum/{sum}/currency/{currency}") {
            apiService.isEnoughBalance(price, currency)
        }

    override suspend fun linkSocialProfile(socialData: SocialBody): User = mapError("POST v3/profiles/link-social-profile") {
        apiService.linkSocialProfile(socialData)
    }

    override suspend fun login(loginBody: LoginBody): User = mapError("POST v3/users/login") {
        apiService.login(loginBody)
    }

    override suspend fun messages(request: MessagesRequest): MessagesResponse = mapError("POST v4/message/retrieve") {
        apiService.retrieveMessages(request)
    }

    override suspend fun moveToFavoritesFromCart() = mapError("POST v3/marketplace/cart/move-to-favorites") {
        apiService.moveToFavoritesFromCart()
    }

    /**
     * The label stays the same whatever url is passed, so errors name this endpoint rather than
     * the exact path that was requested.
     */
    override suspend fun myActiveAds(url: String, searchQuery: Map<String, String>): FeedAds = mapError("GET v3/ads/my/active") {
        apiService.myActiveAds(url, searchQuery)
    }

    suspend fun myFavoriteAds(url: String, perPage: Int?): FeedAds = mapError("GET v3/ads/my/favorite") {
        apiService.myFavoriteAds(url, perPage)
    }

    override suspend fun mySoldAds(url: String, searchQuery: Map<String, String>): FeedAds = mapError("GET v3/ads/my/sold") {
        apiService.mySoldAds(url, searchQuery)
    }

    override suspend fun newPostingTempAd(): PostingAd = mapError("POST v32/posting-ads/temp") {
        apiService.newPostingTempAd()
    }

    suspend fun parseDeepLink(link: String): ParseLinkResponse = mapError("POST v3/parsers/url") {
        apiService.parseDeepLink(link)
    }

    override suspend fun photogalleries(userId: Long, page: Int, pageSize: Int): Photogalleries =
        mapError("GET v3/galleries/user/{userId}") {
            apiService.photogalleries(userId = userId, page = page, pageSize = pageSize)
        }

    override suspend fun photogalleryImages(galleryId: Int): PhotogalleryImages = mapError("GET v3/galleries/{galleryId}/photos") {
        apiService.photogalleryImages(galleryId)
    }

}
