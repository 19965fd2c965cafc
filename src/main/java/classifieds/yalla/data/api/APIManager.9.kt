package classifieds.yalla.data.api

import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.profile.promo.model.PromoCodeApiResponse
import classifieds.yalla.model3.User
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.model3.ad.FeedAds
import classifieds.yalla.model3.apirequests.RegisterBody
import classifieds.yalla.model3.apirequests.RestorePassBody
import classifieds.yalla.model3.prediction.Prediction
import javax.inject.Singleton

// This file shows part 9 of 11 of the APIManager class. This part holds the remote calls for
// predictions, ad publishing, promo codes, refunds, registration, the cart, republishing,
// password restore, search and call-back requests. It wraps each call in mapError.
// Members used here, declared in other parts:
//   private suspend fun <T> mapError(method: String, function: suspend () -> T): T
//   suspend fun home(url: String, searchQuery: Map<String, String>): FeedAds
@Singleton
class APIManager(private val apiService: APIService) : APIManagerType {

    companion object

    /**
     * Each call runs inside mapError, which takes a string naming the HTTP method and path along
     * with the call to run. Keep that string in line with the endpoint when one changes.
     */
    override suspend fun publishAd(adId: Long, ad: PostingAd): PostingAd =
        mapError("POST v32/posting-ads/temp/{id}/publish?expand=available_campaign_types") {
            apiService.publishAd(adId, ad)
        }

    override suspend fun predictions(adId: Long): Prediction =
        mapError("GET v3/predictions/{id}") {
            apiService.predictions(adId)
        }

    override suspend fun sendCallbackFormRequest(body: AnalyticsInternalEvent) =
        mapError("POST v3/call-backs") {
            apiService.sendCallbackFormRequest(body)
        }

    override suspend fun register(registerBody: RegisterBody): User =
        mapError("POST v3/users") {
            apiService.register(registerBody)
        }

    override suspend fun restorePass(restorePassBody: RestorePassBody) =
        mapError("POST v3/users/restore-password") {
            apiService.restorePass(restorePassBody)
        }

    override suspend fun removeAllAdsFromCart() =
        mapError("DELETE v3/marketplace/cart/cart") {
            apiService.removeAllAdsFromCart()
        }

    override suspend fun removeAdFromCart(adId: Long, expand: Boolean): List<FeedAd> =
        mapError("DELETE v3/marketplace/cart/cart/{id}") {
            // With expand true the server is passed "cart" as the query value, otherwise null, so
            // the caller controls whether the cart comes back expanded.
            val queryParamValue = if (expand) "cart" else null
            apiService.removeAdFromCart(adId, queryParamValue)
        }

    /**
     * Both ids are passed in old-then-new order, matching the path template.
     */
    override suspend fun replaceAdInCart(oldAdId: Long, newAdId: Long) =
        mapError("POST v3/marketplace/cart/cart/replace/{old_ad_id}/{new_ad_id}") {
            apiService.replaceAdInCart(oldAdId, newAdId)
        }

    suspend fun sendCVToAd(adId: Long, cvId: Long) =
        mapError("POST v4/message/send-response/adid/{adId}/resumeid/{cvId}") {
            apiService.sendCVToAd(adId, cvId)
        }

    suspend fun republishAd(adId: Long) =
        mapError("POST v32/posting-ads/republish/{adId}") {
            apiService.republishAd(adId)
        }

    suspend fun refundItem(id: String) =
        mapError("POST freedom/v3/items/refund") {
            apiService.refundItem(id)
        }

    suspend fun search(url: String, searchQuery: Map<String, String>): FeedAds =
        mapError("GET v3/ads/search") {
            // The request goes through apiService.home with the caller's url and query map, so the
            // url decides which endpoint is hit. The string given to mapError only names the call.
            apiService.home(url, searchQuery)
        }

    suspend fun redeemPromoCode(code: String): PromoCodeApiResponse =
        mapError("POST v3/codes/apply/{code}") {
            apiService.applyPromoCode(code)
        }
}
