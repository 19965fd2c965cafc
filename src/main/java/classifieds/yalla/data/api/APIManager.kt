/*
 * Gives the app one suspending entry point for its HTTP API. Each public method forwards to a
 * single APIService call inside mapError and gives it a fixed "VERB path" label. On failure,
 * mapError passes the error and that label to ErrorLogger and throws whatever the logger returns.
 * Methods declared as returning nothing drop the service result, either with `.let {}` or with an
 * explicit mapError<Unit>. Three paths differ: deleteImages ignores a 404, getStatus surfaces only
 * 409 and 410, and image uploads first build a multipart part with createImageBody. The class
 * holds only its two injected dependencies and keeps no mutable state, so calls can run in any
 * order.
 */
package classifieds.yalla.data.api

import classifieds.yalla.features.auth.confirmation.phone.models.CallResendBody
import classifieds.yalla.features.freedom.model.Comment
import classifieds.yalla.features.messenger.data.api.requests.BlockUserRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.model3.apirequests.SubscriptionPurchaseBody
import classifieds.yalla.model3.payment.ResponseStatus
import classifieds.yalla.shared.data.network.ErrorLogger
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import classifieds.yalla.features.ad.page.buyer.models.AdPageCartLimitsBlockResponse
import classifieds.yalla.features.cart.checkout.models.CheckoutBody
import classifieds.yalla.features.cart.checkout.models.CheckoutResponse
import classifieds.yalla.features.cart.checkout.models.FreedomOrderBody
import classifieds.yalla.features.cart.checkout.models.FreedomOrderResponse
import classifieds.yalla.features.complaint.ad.AdComplaintBody
import classifieds.yalla.features.complaint.user.UserComplaintBody
import classifieds.yalla.features.messenger.data.api.requests.ChatUpdatesRequest
import classifieds.yalla.features.messenger.data.api.responses.ChatUpdatesResponse
import classifieds.yalla.features.profile.photogallery.data.api.requests.NewPhotogalleryRequest
import classifieds.yalla.model3.ChangePasswordBody
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.User
import classifieds.yalla.model3.payment.ppv.PPVCancelResponse
import classifieds.yalla.features.messenger.data.api.requests.DeleteChatsRequest
import classifieds.yalla.features.messenger.data.api.requests.IdBody
import classifieds.yalla.features.payment.feedback.model.PaymentFailResponse
import classifieds.yalla.model3.ad.FeedAds
import retrofit2.HttpException
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.payment.complex_purchase.features.CampaignProduct
import classifieds.yalla.features.profile.my.business.edit.data.api.LimitItem
import classifieds.yalla.model3.IdsEntity
import classifieds.yalla.model3.ad.FullAd
import classifieds.yalla.model3.payment.pbp.BusinessProfilePlans
import classifieds.yalla.model3.payment.ppv.PPVCampaignBuilderResponse
import classifieds.yalla.shared.core.exception.fail
import okhttp3.ResponseBody
import classifieds.yalla.ads.data.model.AdFreedomItemDTO
import classifieds.yalla.features.ad.postingv2.params.models.Param
import classifieds.yalla.features.cart.checkout.models.SearchedParams
import classifieds.yalla.features.payment.complex_purchase.features.PaidFeaturesV2
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.api.PackagePrice
import classifieds.yalla.features.settings.location.language.models.Language
import classifieds.yalla.model3.ad.EditFullAd
import classifieds.yalla.model3.business.PaginatedBusinessAccounts
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.features.freedom.model.FreedomStatistics
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryForm
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingEntity
import classifieds.yalla.features.freedom.suppliers.purpose.models.PurposeEntity
import classifieds.yalla.features.subscriptions.searches.model.SubscriptionUnreadCountResponse
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.model3.payment.SubscriptionPurchaseId
import classifieds.yalla.deeplink.data.model.ParseLinkResponse
import classifieds.yalla.features.messenger.data.api.requests.MessagesRequest
import classifieds.yalla.features.messenger.data.api.responses.MessagesResponse
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogalleries
import classifieds.yalla.features.profile.photogallery.data.api.responses.PhotogalleryImages
import classifieds.yalla.model3.apirequests.LoginBody
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.features.profile.promo.model.PromoCodeApiResponse
import classifieds.yalla.model3.apirequests.RegisterBody
import classifieds.yalla.model3.apirequests.RestorePassBody
import classifieds.yalla.model3.prediction.Prediction
import classifieds.yalla.features.auth.confirmation.sms.models.SmsResendBody
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormBody
import classifieds.yalla.features.messenger.data.api.requests.SendMessageRequest
import classifieds.yalla.features.messenger.data.api.requests.TriggerMessageRequest
import classifieds.yalla.features.messenger.data.api.requests.TypingRequest
import classifieds.yalla.features.messenger.data.api.requests.UnblockUserRequest
import classifieds.yalla.features.messenger.data.api.requests.UnreadMessageCountRequest
import classifieds.yalla.features.messenger.data.api.responses.MessageSentResponse
import classifieds.yalla.features.messenger.data.api.responses.UnreadCountResponse
import classifieds.yalla.features.modals.models.entity.ModalEntityRequest
import classifieds.yalla.features.payment.feedback.model.PaymentFeedbackBody
import retrofit2.Response
import classifieds.yalla.features.messenger.data.api.requests.UnreadPointerRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import classifieds.yalla.model3.apirequests.VerifyUserBody
import classifieds.yalla.model3.push.UpdatePushTokenBody
import classifieds.yalla.model3.push.UpdatePushTokenResponse

/**
 * A single instance is shared through injection. Members marked override come from APIManagerType,
 * and the others are reachable only through this concrete class. Every endpoint method is a thin
 * pass-through, so request shape, query encoding and response parsing are decided by APIService,
 * not here.
 */
@Singleton
class APIManager @Inject constructor(
        private val apiService: APIService,
        private val logError: ErrorLogger) : APIManagerType {

    /**
     * Wraps the file at path as the single form part named "image", whose filename is the file's
     * own name. For example, "/data/x/photo.jpg" becomes part "image" with filename "photo.jpg".
     * Nothing here opens the file or checks that it exists; OkHttp reads its bytes when the
     * request body is written.
     */
    private fun createImageBody(path: String): MultipartBody.Part {
        val file = File(path)
        // The media type string is a fixed valid literal, so toMediaTypeOrNull yields a non-null
        // type here.
        val body = file.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        return MultipartBody.Part.createFormData("image", file.name, body)
    }

    // Runs the call; any failure is passed to the error logger with the endpoint name and rethrown.
    private suspend fun <T> mapError(method: String, function: (suspend () -> T)): T = try {
        // The block runs in the caller's coroutine. Any Throwable it raises, including errors
        // created inside the block before a request is sent, goes to the catch.
        function()
    } catch (error: Throwable) {
        // The logger both records the failure under the method label and chooses what is thrown.
        // Callers therefore receive the Throwable returned by ErrorLogger.mapError, which need not
        // be the one that was caught.
        throw logError.mapError(error, method)
    }

    /**
     * The label keeps the {userId} placeholder. The real target comes from url and the query map,
     * both passed through unchanged.
     */
    override suspend fun activeAds(url: String, searchQuery: Map<String, String?>) =
        mapError("GET v3/ads/active/{userId}") {
            apiService.activeAds(url, searchQuery)
        }

    /**
     * `.let {}` turns whatever the service returns into Unit, so callers get no response data,
     * only success or an exception.
     */
    override suspend fun activateAd(adId: Long) = mapError("POST v32/posting-ads/{adId}/activate") {
        apiService.activateAd(adId)
    }.let {}

    /**
     * Same Unit conversion as activateAd: the service response is dropped after a successful call.
     */
    override suspend fun addToCart(adId: Long) = mapError("POST v3/marketplace/cart/cart/{id}") {
        apiService.addToCart(adId)
    }.let {}

    override suspend fun addToFavoritesFromCart(
        adId: Long,
        expand: Boolean
    ): List<FeedAd> =
        mapError("POST v3/marketplace/cart/add-to-favorites/{id}") {
            // expand=true sends the value "cart" and false sends null. The service returns the
            // resulting list of FeedAd, which the caller uses as-is.
            apiService.addToFavoritesFromCart(adId, if (expand) "cart" else null)
        }

    override suspend fun activateBusinessProfile(
        packageId: Long,
        featuresRequest: FeaturesRequest
    ): BusinessProfile =
        mapError("POST v3/business-profile/profiles/package/{packageId}") {
            // The package id selects the plan, and featuresRequest carries the chosen features.
            // The created BusinessProfile is returned directly.
            apiService.activateBusinessProfile(packageId, featuresRequest)
        }

    suspend fun buySubscription(purchaseBody: SubscriptionPurchaseBody): ResponseStatus =
        mapError("POST v3/purchases/pay-campaign-daily") {
            // Not part of APIManagerType. The ResponseStatus from the daily campaign payment is
            // returned unchanged for the caller to inspect.
            apiService.buySubscription(purchaseBody)
        }

    override suspend fun callStatus(tmpToken: String) =
        mapError("GET v3/users/call-status/{tmp_token}") {
            // tmpToken is forwarded as given. The return type is whatever the service declares for
            // the call-status endpoint.
            apiService.callStatus(tmpToken)
        }

    override suspend fun callResend(body: CallResendBody) =
        mapError("POST v3/users/call-resend") { apiService.callResend(body) }

    /**
     * Uses the same "bulk-hide" label as deleteChats, so log entries from the two methods share
     * one endpoint name. The result is discarded with `.let {}`.
     */
    override suspend fun blockUser(request: BlockUserRequest) =
        mapError("POST v4/chat-update/bulk-hide") { apiService.blockUser(request) }.let {}

    /**
     * Returns the Comment as the service sends it back, which may differ from the one passed in.
     */
    suspend fun addComment(comment: Comment): Comment =
        mapError("POST v3/commentaries") { apiService.addComment(comment) }

    // Suspending calls to the API service, each one wrapped in mapError with its endpoint description.
    override suspend fun cancelCampaign(campaignId: Long): PPVCancelResponse {
        return mapError("POST v3/campaigns/cancel/{campaignId}") {
            // Named arguments bind by parameter name, so reordering the service's parameters
            // leaves this call unaffected.
            apiService.cancelCampaign(campaignId = campaignId)
        }
    }

    /**
     * Block body with no return, so the service result is dropped and the method returns Unit.
     */
    override suspend fun cancelOrder(orderId: Long) {
        mapError("POST v3/marketplace/order/cancel/{orderId}") {
            apiService.cancelOrder(orderId = orderId)
        }
    }

    override suspend fun cartCheckout(body: CheckoutBody): CheckoutResponse {
        return mapError("POST v3/marketplace/cart/checkout") {
            apiService.cartCheckout(body = body)
        }
    }

    /**
     * Returns the User the service sends back after the password change.
     */
    suspend fun changePassword(body: ChangePasswordBody): User {
        return mapError("POST v3/profiles/change-password") {
            apiService.changePassword(body = body)
        }
    }

    override suspend fun chatUpdates(request: ChatUpdatesRequest): ChatUpdatesResponse {
        // Paging state lives inside ChatUpdatesRequest; this method adds nothing to it.
        return mapError("POST v4/chat-update/get-paginated") {
            apiService.chatUpdates(request)
        }
    }

    override suspend fun checkCartLimits(adId: Long): AdPageCartLimitsBlockResponse {
        // Label and call both use the ad id. The response describes the cart limits for that
        // single ad.
        return mapError("GET v3/marketplace/cart/cart/check-limits/{ad_id}") {
            apiService.checkCartLimits(adId = adId)
        }
    }

    override suspend fun countries(): List<Country> {
        return mapError("GET v3/countries") {
            apiService.countries()
        }
    }

    /**
     * Returns Unit whatever the service responds. Only a thrown error tells the caller that the
     * complaint was rejected.
     */
    suspend fun createAdComplaint(complaint: AdComplaintBody) {
        mapError("POST v3/ads/complaint/create") {
            apiService.createAdComplaint(complaint = complaint)
        }
    }

    override suspend fun createFavorite(adId: Long) {
        // The favorite is created purely for side effect; any response body is discarded.
        mapError("POST v3/favorites/create/{ad_id}"){
            apiService.createFavorite(adId)
        }
    }

    /**
     * The order body goes out unchanged, and the FreedomOrderResponse is returned for the caller
     * to act on.
     */
    override suspend fun createFreedomOrder(body: FreedomOrderBody): FreedomOrderResponse {
        return mapError("POST v3/purchases/create-freedom-buyer-order") {
            apiService.createFreedomOrder(body)
        }
    }

    override suspend fun createGallery(photogalleryRequest: NewPhotogalleryRequest) {
        // Returns Unit, so the id of the new gallery, if any, is not exposed here.
        mapError("POST v3/galleries") {
            apiService.createGallery(photogalleryRequest = photogalleryRequest)
        }
    }

    suspend fun createUserComplaint(complaint: UserComplaintBody) {
        mapError("POST v3/users/complaint/create") {
            apiService.createUserComplaint(complaint = complaint)
        }
    }

    /**
     * No id is passed. The service resolves the current profile on its side.
     */
    override suspend fun currentBusinessProfile(): BusinessProfile {
        return mapError("GET v3/business-profile/profiles/full") {
            apiService.getCurrentBusinessProfile()
        }
    }

    // Suspending calls that load a custom feed, deactivate and delete ads, delete favorites,
    // galleries, chats, messages, images, avatar and profile, and decline payment feedback.
    suspend fun customFeedAds(url: String): FeedAds = mapError(url) {
        // The label is the url itself rather than a fixed endpoint, so error logs for this call
        // show the exact feed address requested.
        apiService.customFeedAds(url)
    }

    // A 404 means the images are already gone, so it is not treated as an error
    override suspend fun deleteImages(imageIds: List<String>) = mapError<Unit>("DELETE v3/images/remove-by-ids") {
        // This inner try sits inside mapError, so a swallowed 404 never reaches the error logger.
        // The method then completes normally with Unit.
        try {
            apiService.deleteImages(imageIds)
        } catch (e: Throwable) {
            // Example traces: an HttpException with code 404 is dropped; one with code 500 is
            // rethrown and then logged by mapError; any non-HTTP error, such as an I/O failure, is
            // rethrown as well.
            if (!(e is HttpException && e.code() == ERROR_CODE_NOT_FOUND)) {
                throw e
            }
        }
    }

    /**
     * The explicit Unit type argument makes the lambda's value ignored, so the service result is
     * discarded. The same pattern applies to the delete and deactivate calls below.
     */
    override suspend fun deleteAd(adId: Long) = mapError<Unit>("DELETE v3/ads/{id}") {
        apiService.deleteAd(adId)
    }

    override suspend fun deactivateAd(adId: Long) = mapError<Unit>("PUT v3/ads/{id}/deactivate") {
        apiService.deactivateAd(adId)
    }

    suspend fun deleteAllFavorites() = mapError<Unit>("DELETE v3/favorites/delete/all") {
        // The public name says delete-all, but the call is cleanFavorites on the service. Both map
        // to the same "delete all" label.
        apiService.cleanFavorites()
    }

    override suspend fun deleteFavorite(adId: Long) = mapError<Unit>("DELETE v3/favorites/delete/{ad_id}") {
        apiService.deleteFavorite(adId)
    }

    override suspend fun deleteGallery(galleryId: Int) = mapError<Unit>("DELETE v3/galleries/{galleryId}") {
        apiService.deleteGallery(galleryId)
    }

    /**
     * Deletes the signed-in user's profile and returns Unit. Only an exception signals failure.
     */
    override suspend fun deleteProfile() = mapError<Unit>("DELETE v3/profiles") {
        apiService.deleteProfile()
    }

    /**
     * The label matches blockUser's, since both post to the bulk-hide endpoint. Only the request
     * type differs.
     */
    override suspend fun deleteChats(request: DeleteChatsRequest) = mapError<Unit>("POST v4/chat-update/bulk-hide") {
        apiService.deleteChat(request)
    }

    /**
     * Posts to the soft-delete endpoint with just an id body.
     */
    override suspend fun deleteMessage(request: IdBody) = mapError<Unit>("POST v4/message/soft-delete") {
        apiService.deleteMessage(request)
    }

    /**
     * Unlike the other deletes, this returns the updated User from the service.
     */
    override suspend fun deleteAvatar(): User = mapError("DELETE v3/profiles/avatar") {
        apiService.deleteAvatar()
    }

    /**
     * The uuid is forwarded unchanged, and the PaymentFailResponse describes the feedback after
     * declining.
     */
    suspend fun declineFeedback(uuid: String): PaymentFailResponse = mapError("POST v3/payment-feedback/{uuid}/decline") {
        apiService.declineFeedback(uuid)
    }

    // API calls that each run through mapError, which wraps a suspending call to the API service
    // and tags failures with the endpoint description.
    override suspend fun getCampaignProducts(): List<CampaignProduct> = mapError("GET v3/campaign-params/products") { apiService.getCampaignProducts() }

    /**
     * expand=true adds the value "products" and false passes null. This mirrors
     * getCampaignBuilder, which defaults expand to true.
     */
    override suspend fun getCampaignBuilderParams(adId: Long, expand: Boolean): PPVCampaignBuilderResponse = mapError("GET v3/campaign-params/ad/{adId}") { apiService.getCampaignBuilderParams(adId, if(expand) "products" else null) }

    /**
     * The push-up returns the refreshed FullAd, so callers can update the ad shown on screen
     * without a second fetch.
     */
    override suspend fun freePush(adId: Long): FullAd = mapError("PUT v3/ads/{ad_id}/push-up") { apiService.freePush(adId) }

    override suspend fun editBusinessFeatures(featuresRequest: FeaturesRequest): BusinessProfile = mapError("PUT v3/business-profile/features/loyalty-system") { apiService.editBusinessFeatures(featuresRequest) }

    override suspend fun getBusinessProfile(userId: Long): BusinessProfile = mapError("GET v3/business-profile/profiles/{userId}") { apiService.getBusinessProfile(userId) }

    /**
     * The path id comes from ad.id. When it is null, fail() is evaluated inside the mapError block
     * before any request, so whatever fail() throws goes through the error logger like a request
     * failure.
     */
    override suspend fun editAd(ad: PostingAd): PostingAd = mapError("PUT v32/posting-ads/{id}") { apiService.editAd(ad.id ?: fail(), ad) }

    override suspend fun fetchImage(url: String): ResponseBody = mapError("GET v3/packages/for-ad/{adId}") { apiService.fetchImage(url) }

    /**
     * Returns only ids, which callers can use to mark favorites without loading full ads.
     */
    override suspend fun favoriteIds(): IdsEntity = mapError("GET v3/favorites/ids/my") { apiService.favoriteIds() }

    /**
     * myAd=true sends the value "yes" and false sends null. Example: getAdDetails(7, true) calls
     * the service with (7, "yes").
     */
    override suspend fun getAdDetails(id: Long, myAd: Boolean): FullAd = mapError("GET v3/ads/details/{id}") { apiService.getAdDetails(id, if (myAd) "yes" else null) }

    /**
     * No arguments; the limits come from the service for the current user.
     */
    suspend fun getAdLimit(): List<LimitItem> = mapError("GET v3/micromarket-levels/ad-limits") { apiService.getAdLimit() }

    /**
     * pageSize is forwarded as the only paging input, and no page number is sent.
     */
    suspend fun getBusinessProfilePlans(pageSize: Int): BusinessProfilePlans = mapError("GET v3/business-profile/packages") { apiService.getBusinessProfilePlans(pageSize) }

    /**
     * Expand defaults to true, so a bare call sends "products". Passing false sends null, even
     * though the label always names expand=products.
     */
    suspend fun getCampaignBuilder(adId: Long, expand: Boolean = true): PPVCampaignBuilderResponse = mapError("POST v3/campaign-params/ad/{adId}/loyalty?expand=products") { apiService.getCampaignBuilder(adId, if(expand) "products" else null) }

    suspend fun generateTokenForMigration(userId: Long): User = mapError("GET v3/users/generation-token/{userId}") { apiService.generateTokenForMigration(userId) }

    /**
     * showDeactivated=true sends the value "1" and false sends null. Example: getCart(false) calls
     * the service with null.
     */
    override suspend fun getCart(showDeactivated: Boolean) = mapError("GET v3/marketplace/cart/cart") { apiService.getCart(if (showDeactivated) "1" else null) }

    override suspend fun getCartAdIds() = mapError("GET v3/marketplace/cart/cart/ids") { apiService.getCartAdIds() }

    override suspend fun getCartAdsLimits() = mapError("GET v3/marketplace/cart/cart/limits") { apiService.getCartAdsLimits() }

    /**
     * limitType and adId fill the two path slots in that order.
     */
    override suspend fun getCartAdsToReplace(limitType: String, adId: Long) = mapError("GET v3/marketplace/cart/cart/get-replace/{limit_type}/{ad_id}") { apiService.getCartAdsToReplace(limitType, adId) }

    /**
     * The checkout body is sent for the form request, and the service decides how it is encoded.
     */
    override suspend fun getCartCheckoutForm(body: CheckoutBody) = mapError("GET v3/marketplace/cart/checkout") { apiService.getCartCheckoutForm(body) }

    override suspend fun getCartDetails() = mapError("GET v3/marketplace/cart/details") { apiService.getCartDetails() }

    override suspend fun getCategories() = mapError("GET v3/categories/tree") { apiService.getCategories() }

    /**
     * countryId is the only filter, and the cities returned are those of that country.
     */
    suspend fun getCities(countryId: Int) = mapError("POST v3/cities/all?country_id={countryId}") { apiService.getCities(countryId) }

    /**
     * The query map is passed as a MutableMap; this method does not change it.
     */
    suspend fun getClusters(searchQuery: MutableMap<String, String>) = mapError("GET v4/feeds/map") { apiService.getClusters(searchQuery) }

    /**
     * Delegates to the service member spelled geDailyCampaigns, and the call uses that name
     * exactly.
     */
    suspend fun getDailyCampaigns() = mapError("GET /v3/campaign-stats/by-user") { apiService.geDailyCampaigns() }

    suspend fun getDeliveryMethod() = mapError("GET v3/marketplace/supplier/delivery") { apiService.getDeliveryMethod() }

    suspend fun getDonationPredefinedReplenishmentAmounts() = mapError("GET v3/donation-prices") { apiService.getDonationPredefinedReplenishmentAmounts() }

    /**
     * categoryId, lat, lng and cityId may be null, and radius is always given. All five go to the
     * service unchanged and in the same order.
     */
    suspend fun getFilter(
            categoryId: Long?,
            radius: Int,
            lat: Double?,
            lng: Double?,
            cityId: Long?
    ) = mapError("GET v3/getPostingParams/filter") {
        apiService.getFilter(
                categoryId,
                radius,
                lat,
                lng,
                cityId)
    }

    /**
     * type selects the product set, and the PaidFeaturesV2 result is returned unchanged.
     */
    override suspend fun getPaidFeaturesForAds(type: String): PaidFeaturesV2 = mapError("GET v3/products/all/{type}") { apiService.getPaidFeaturesForAds(type) }
    /**
     * The two dynamic values are optional, and null is forwarded as null. The returned
     * PackagePrice reflects whichever inputs were supplied.
     */
    suspend fun getPriceForBusinessProfile(packageId: Long, dynamicFreeAdsLimit: Long?, dynamicWalletBalance: Long?): PackagePrice = mapError("GET v3/business-profile/packages/{id}/price") { apiService.getPriceForBusinessProfile(packageId, dynamicFreeAdsLimit, dynamicWalletBalance) }
    /**
     * Fetches pending payment feedback. declineFeedback and submitFeedback then act on it by uuid.
     */
    suspend fun getPaymentFeedback(): PaymentFailResponse = mapError("GET v3/payment-feedback") { apiService.getPaymentFeedback() }

    /**
     * The ad id is a String here, unlike the Long ids used elsewhere.
     */
    suspend fun getFreedomItemById(adId: String): AdFreedomItemDTO =
        mapError("GET freedom/v3/items/get-by-ad-id/{ad_id}") { apiService.getFreedomItemById(adId) }

    /**
     * Unlike the other url-based searches, the query here is a single string rather than a map.
     */
    override suspend fun getFreedomParamSearch(url: String, searchQuery: String): SearchedParams =
        mapError("GET v3/marketplace/delivery") { apiService.getFreedomParamSearch(url, searchQuery) }

    override suspend fun getLanguages(): List<Language> =
        mapError("GET v3/languages") { apiService.getLanguages() }

    override suspend fun getLoyaltyFeatures(): Features =
        mapError("GET v3/business-profile/features/loyalty-system") { apiService.getLoyaltyFeatures() }

    override suspend fun getMyAdDetails(id: Long): EditFullAd =
        mapError("GET v3/ads/my-ad-details/{ad_id}") { apiService.getMyAdDetails(id) }

    /**
     * userId is forwarded even though the label has no id slot.
     */
    override suspend fun getMyUser(userId: Long): User =
        mapError("GET v3/profiles") { apiService.getMyUser(userId) }

    /**
     * href is a ready-made paging link, passed through as given.
     */
    override suspend fun getPaginatedBusinessAccounts(href: String): PaginatedBusinessAccounts =
        mapError("GET v3/business-profile/profiles/") { apiService.getPaginatedBusinessProfiles(href) }

    /**
     * Reads the ad through the service's getEditAd, which returns the PostingAd form used by
     * editAd and updateTempAd.
     */
    override suspend fun getPostingAd(id: Long): PostingAd =
        mapError("GET v3/ads/{id}") { apiService.getEditAd(id) }

    /**
     * The whole ad is posted, so the parameters returned depend on its current field values.
     */
    override suspend fun getPostingParams(ad: PostingAd): List<Param> =
        mapError("POST v32/params/posting") { apiService.getPostingParams(ad) }

    override suspend fun getProfileFeatures(userId: Long): Features =
        mapError("GET v3/business-profile/features/user/{userId}") { apiService.getProfileFeatures(userId) }

    suspend fun getPurposes(): List<PurposeEntity> {
        return mapError("GET v3/marketplace/supplier/purpose") {
            apiService.getPurposes()
        }
    }

    override suspend fun getRecommendations(categoryId: Long): AdRecommendationsDTO {
        return mapError("GET v3/ads/my-ad-recommendations/{category_id}") {
            apiService.getRecommendations(categoryId)
        }
    }

    suspend fun getRecommendedForUser(url: String, searchQuery: Map<String, String>): FeedAds {
        return mapError("GET v3/ads/recommendation-by-user") {
            apiService.getRecommendedForUser(url, searchQuery)
        }
    }

    suspend fun getSellingStatistics(): FreedomStatistics {
        return mapError("GET freedom/v3/profile/statistic") {
            apiService.getSellingStatistics()
        }
    }

    /**
     * Example traces: a successful call makes the block return null and the method return
     * normally; a 409 or 410 is returned from the block as a value, so ErrorLogger never sees it;
     * a 500 becomes null and is ignored; a non-HTTP failure still goes through mapError and the
     * logger.
     */
    suspend fun getStatus(versionCode: Int) {
        val outdated = mapError("GET v3/versions/status") {
            try {
                apiService.getStatus()
                null
            } catch (e: HttpException) {
                // Only 409 and 410 are passed on; other HTTP errors are ignored.
                val code = e.code()
                // Compares against the literals 409 and 410, which match the CONFLICT and GONE
                // constants below.
                e.takeIf { code == 409 || code == 410 }
            }
        }
        // A 409 or 410 is thrown here, outside mapError, unchanged, so callers can tell these two
        // codes apart from the silent success path.
        if (outdated != null) throw outdated
    }

    suspend fun getStories(): List<OnboardingEntity> {
        return mapError("GET v3/marketplace/supplier/stories") {
            apiService.getStories()
        }
    }

    suspend fun getSubscriptionPurchase(purchaseBody: SubscriptionPurchaseBody): SubscriptionPurchaseId {
        // Creates the purchase and returns its id. buySubscription is the call that pays, using a
        // SubscriptionPurchaseBody.
        return mapError("POST v3/purchases/create-campaign-daily") {
            apiService.getSubscriptionPurchase(purchaseBody)
        }
    }

    suspend fun getSubscriptionsUnreadCount(): SubscriptionUnreadCountResponse {
        // No input; the unread count is computed by the service for the current user.
        return mapError("GET v3/subscriptions/unread-count") {
            apiService.getSubscriptionsUnreadCount()
        }
    }

    suspend fun getSupplierDeliveryForm(url: String): DeliveryForm {
        // The form address is given as a full url, and the label only names the endpoint family.
        return mapError("GET v3/marketplace/supplier/delivery-form") {
            apiService.getSupplierDeliveryForm(url)
        }
    }

    override suspend fun getUser(userId: Long): User {
        // Loads any user by id. getMyUser targets the signed-in profile.
        return mapError("GET v3/users/{userId}") {
            apiService.getUser(userId)
        }
    }

    suspend fun getUserCVSForAd(url: String): FeedAds {
        // The label names an {adId} slot, but the actual target comes entirely from url.
        return mapError("GET v4/resumes/fetch/{adId}") {
            apiService.getUserCVSForAd(url)
        }
    }

    override suspend fun getUserStatus(userIds: List<Long>): List<UserStatus> {
        // All ids go in one request, and one UserStatus list comes back.
        return mapError("GET v3/users/get-user-status") {
            apiService.getUserStatus(userIds)
        }
    }

    suspend fun home(url: String, searchQuery: Map<String, String>): FeedAds {
        // search below calls this same service method; only the label differs.
        return mapError("GET v3/ads") {
            apiService.home(url, searchQuery)
        }
    }

    /**
     * No `.let {}` or Unit argument here, so the return type is whatever the service declares.
     */
    override suspend fun incrementAdViewCount(adId: Long) = mapError("POST v3/ads/view/{ad_id}") {
        apiService.incrementAdViewCount(adId)
    }

    suspend fun isEnoughBalance(price: Long, currency: Int): ResponseStatus =
        mapError("GET v3/accounts/available-sum/{sum}/currency/{currency}") {
            apiService.isEnoughBalance(price, currency)
        }

    /**
     * Links a social account to the existing profile and returns the updated User. socialAuth, by
     * contrast, signs in with such data.
     */
    override suspend fun linkSocialProfile(socialData: SocialBody): User = mapError("POST v3/profiles/link-social-profile") {
        apiService.linkSocialProfile(socialData)
    }

    /**
     * Returns the User on success. Bad credentials surface as the exception returned by
     * ErrorLogger.
     */
    override suspend fun login(loginBody: LoginBody): User = mapError("POST v3/users/login") {
        apiService.login(loginBody)
    }

    /**
     * The public name is messages, while the service call is retrieveMessages.
     */
    override suspend fun messages(request: MessagesRequest): MessagesResponse = mapError("POST v4/message/retrieve") {
        apiService.retrieveMessages(request)
    }

    /**
     * No argument, so the whole cart is moved, unlike addToFavoritesFromCart, which takes one ad
     * id.
     */
    override suspend fun moveToFavoritesFromCart() = mapError("POST v3/marketplace/cart/move-to-favorites") {
        apiService.moveToFavoritesFromCart()
    }

    override suspend fun myActiveAds(url: String, searchQuery: Map<String, String?>): FeedAds = mapError("GET v3/ads/my/active") {
        apiService.myActiveAds(url, searchQuery)
    }

    /**
     * perPage may be null and is forwarded as is.
     */
    suspend fun myFavoriteAds(url: String, perPage: Int?): FeedAds = mapError("GET v3/ads/my/favorite") {
        apiService.myFavoriteAds(url, perPage)
    }

    override suspend fun mySoldAds(url: String, searchQuery: Map<String, String?>): FeedAds = mapError("GET v3/ads/my/sold") {
        apiService.mySoldAds(url, searchQuery)
    }

    /**
     * Creates a temporary draft. Its id is what updateTempAd and publishAd take afterwards.
     */
    override suspend fun newPostingTempAd(): PostingAd = mapError("POST v32/posting-ads/temp") {
        apiService.newPostingTempAd()
    }

    /**
     * The raw link string is sent, and the service's ParseLinkResponse describes what it points
     * to.
     */
    suspend fun parseDeepLink(link: String): ParseLinkResponse = mapError("POST v3/parsers/url") {
        apiService.parseDeepLink(link)
    }

    override suspend fun photogalleries(userId: Long, page: Int, pageSize: Int): Photogalleries =
        mapError("GET v3/galleries/user/{userId}") {
            // Named arguments keep userId, page and pageSize bound correctly whatever the
            // service's parameter order.
            apiService.photogalleries(userId = userId, page = page, pageSize = pageSize)
        }

    override suspend fun photogalleryImages(galleryId: Int): PhotogalleryImages = mapError("GET v3/galleries/{galleryId}/photos") {
        apiService.photogalleryImages(galleryId)
    }

    override suspend fun publishAd(adId: Long, ad: PostingAd): PostingAd =
        mapError("POST v32/posting-ads/temp/{id}/publish?expand=available_campaign_types") {
            // adId is passed separately from the ad, unlike editAd, which takes the id from ad.id.
            apiService.publishAd(adId, ad)
        }

    override suspend fun predictions(adId: Long): Prediction =
        mapError("GET v3/predictions/{id}") {
            apiService.predictions(adId)
        }

    override suspend fun sendCallbackFormRequest(body: AnalyticsInternalEvent) =
        mapError("POST v3/call-backs") {
            // The analytics event is posted as the request body, and the result type is the one
            // the service declares.
            apiService.sendCallbackFormRequest(body)
        }

    override suspend fun register(registerBody: RegisterBody): User =
        mapError("POST v3/users") {
            // Returns the created User. Any validation failure comes back as the exception
            // returned by ErrorLogger.
            apiService.register(registerBody)
        }

    override suspend fun restorePass(restorePassBody: RestorePassBody) =
        mapError("POST v3/users/restore-password") {
            apiService.restorePass(restorePassBody)
        }

    /**
     * Clears the cart with no arguments.
     */
    override suspend fun removeAllAdsFromCart() =
        mapError("DELETE v3/marketplace/cart/cart") {
            apiService.removeAllAdsFromCart()
        }

    override suspend fun removeAdFromCart(adId: Long, expand: Boolean): List<FeedAd> =
        mapError("DELETE v3/marketplace/cart/cart/{id}") {
            // true sends "cart" and false sends null, the same mapping as addToFavoritesFromCart.
            val queryParamValue = if (expand) "cart" else null
            apiService.removeAdFromCart(adId, queryParamValue)
        }

    override suspend fun replaceAdInCart(oldAdId: Long, newAdId: Long) =
        mapError("POST v3/marketplace/cart/cart/replace/{old_ad_id}/{new_ad_id}") {
            // oldAdId fills the first path slot and newAdId the second, so swapping the arguments
            // would reverse the replacement.
            apiService.replaceAdInCart(oldAdId, newAdId)
        }

    suspend fun sendCVToAd(adId: Long, cvId: Long) =
        mapError("POST v4/message/send-response/adid/{adId}/resumeid/{cvId}") {
            // adId and cvId fill the two path slots in that order.
            apiService.sendCVToAd(adId, cvId)
        }

    suspend fun republishAd(adId: Long) =
        mapError("POST v32/posting-ads/republish/{adId}") {
            apiService.republishAd(adId)
        }

    /**
     * The id is a String and is forwarded unchanged.
     */
    suspend fun refundItem(id: String) =
        mapError("POST freedom/v3/items/refund") {
            apiService.refundItem(id)
        }

    suspend fun search(url: String, searchQuery: Map<String, String>): FeedAds =
        mapError("GET v3/ads/search") {
            // Calls apiService.home with the given url and query, the same as home(), and logs
            // under the search label.
            apiService.home(url, searchQuery)
        }

    suspend fun redeemPromoCode(code: String): PromoCodeApiResponse =
        mapError("POST v3/codes/apply/{code}") {
            apiService.applyPromoCode(code)
        }

    // Suspending calls to the API service, each sent through mapError with the request's method and path.
    suspend fun triggerAutoMessage(body: TriggerMessageRequest) {
        // Returns Unit, so the service response is not exposed.
        mapError("POST v3/messages/trigger-auto-message") {
            apiService.triggerAutoMessage(body)
        }
    }

    override suspend fun typing(typingRequest: TypingRequest) {
        // Carries a request object even though the label says GET; the service decides how it is
        // sent.
        mapError("GET v4/message/typing") {
            apiService.typing(typingRequest)
        }
    }

    override suspend fun sendMessage(request: SendMessageRequest,
                                     socketId: String?): MessageSentResponse {
        return mapError("POST v4/message/send") {
            apiService.sendMessage(request, socketId)
        }
    }

    override suspend fun totalUnreadCount(request: UnreadMessageCountRequest): UnreadCountResponse {
        // The request object decides which chats are counted.
        return mapError("POST v4/chat-update/unread-count") {
            apiService.totalUnreadCount(request)
        }
    }

    override suspend fun unblockUser(request: UnblockUserRequest) {
        // Unblocks through a separate v4 endpoint rather than the bulk-hide endpoint used by
        // blockUser.
        mapError("POST v4/user/unblock") {
            apiService.unblockUser(request)
        }
    }

    override suspend fun smsResend(body: SmsResendBody): User {
        // Returns a User, so a resend can also refresh the caller's user data.
        return mapError("POST v3/users/sms-resend") {
            apiService.smsResend(body)
        }
    }

    override suspend fun socialAuth(socialBody: SocialBody): User {
        // Signs in with social credentials and returns the User.
        return mapError("POST v3/users/social-login") {
            apiService.socialAuth(socialBody)
        }
    }

    suspend fun submitFeedback(uuid: String, comment: PaymentFeedbackBody): PaymentFailResponse {
        // uuid fills the path slot and the comment is the body. The updated PaymentFailResponse is
        // returned.
        return mapError("POST v3/payment-feedback/{uuid}/submit") {
            apiService.submitFeedback(uuid, comment)
        }
    }

    override suspend fun sendUserModals(body: ModalEntityRequest) {
        // Posts modal state and returns Unit.
        mapError("POST v3/user-modals") {
            apiService.sendUserModals(body)
        }
    }

    override suspend fun soldAds(url: String, searchQuery: Map<String, String?>): FeedAds {
        // As with activeAds, the label keeps a placeholder and the real address comes from url.
        return mapError("GET v3/ads/sold/{userId}") {
            apiService.soldAds(url, searchQuery)
        }
    }

    override suspend fun similarAds(url: String, searchQuery: Map<String, String?>): FeedAds {
        // The label's {adId} is illustrative; url and searchQuery determine the request.
        return mapError("GET v3/ads/related-items/{adId}") {
            apiService.similarAds(url, searchQuery)
        }
    }

    suspend fun sendDeliveryForm(url: String, body: DeliveryFormBody): Response<ResponseBody> {
        // Because the raw Response is returned, an HTTP error status reaches the caller as a value
        // to inspect. Only errors actually thrown by the call go through ErrorLogger.
        return mapError("POST v3/marketplace/supplier/order") {
            apiService.sendDeliveryForm(url, body)
        }
    }

    // Each call runs its service request through mapError, which is given the method and path
    // for error reporting; image uploads build their multipart body with createImageBody first.
    override suspend fun userBlockedList() : List<Long> = mapError("GET v4/user/blocked-list") { apiService.userBlockedList() }

    override suspend fun updateAvatar(path: String): User {
        // The multipart part is built inside the mapError block, so a failure while building it is
        // logged under the avatar label too.
        return mapError("POST v3/profiles/avatar") { apiService.updateAvatar(createImageBody(path)) }
    }

    override suspend fun updateGallery(photogalleryRequest: NewPhotogalleryRequest, galleryId: Int) {
        // galleryId selects the gallery, and the request carries its new content. Returns Unit.
        mapError("PUT v3/galleries/{galleryId}") { apiService.updateGallery(photogalleryRequest, galleryId) }
    }


    /**
     * One of three overloads posting to the same update-field endpoint. The compiler picks the
     * overload from the body type: phone, email or info.
     */
    override suspend fun updateProfileField(updateProfileBody: UpdateProfilePhoneBody): User {
        return mapError("PUT v3/profiles/update-field") { apiService.updateProfileField(updateProfileBody) }
    }

    override suspend fun updateProfileField(updateProfileBody: UpdateProfileEmailBody): User {
        return mapError("PUT v3/profiles/update-field") { apiService.updateProfileField(updateProfileBody) }
    }

    override suspend fun updateProfileField(updateProfileBody: UpdateProfileInfoBody): User {
        return mapError("PUT v3/profiles/update-field") { apiService.updateProfileField(updateProfileBody) }
    }

    override suspend fun updateTempAd(adId: Long, ad: PostingAd) {
        // `return` of a Unit-typed mapError keeps the method's Unit result, and the service
        // response is not exposed.
        return mapError("PUT v32/posting-ads/temp/{id}") { apiService.updateTempAd(adId, ad)}
    }

    override suspend fun updateUnreadPointer(unreadPointerRequest: UnreadPointerRequest) {
        // Updates the read pointer for a chat, as described by the request.
        return mapError("POST v4/pointer/update") { apiService.updateUnreadPointer(unreadPointerRequest) }
    }

    /**
     * The only push-token call here; it returns the service's UpdatePushTokenResponse unchanged.
     */
    suspend fun updatePushToken(body: UpdatePushTokenBody): UpdatePushTokenResponse = mapError("PUT v3/tokens/update-link"){
        apiService.updatePushToken(body)
    }

    /**
     * The public name says avatar, but it calls uploadBusinessLogo and uses the logo label. The
     * returned ImageId identifies the uploaded file.
     */
    override suspend fun uploadBusinessAvatar(path: String): ImageId =
        mapError("POST v3/business-profile/media/logo") {
            apiService.uploadBusinessLogo(createImageBody(path))
        }

    /**
     * Same multipart path as the avatar uploads, sent to the cover endpoint.
     */
    override suspend fun uploadBusinessCover(path: String): ImageId =
        mapError("POST v3/business-profile/media/cover") {
            apiService.uploadBusinessCover(createImageBody(path))
        }

    /**
     * Returns the verified User from the service.
     */
    override suspend fun verifyUser(body: VerifyUserBody): User = mapError("POST v3/users/verify"){
        apiService.verifyUser(body)
    }

    /**
     * Shared HTTP status numbers. Within this class only ERROR_CODE_NOT_FOUND is read, and
     * getStatus uses the literals 409 and 410 rather than CONFLICT and GONE.
     */
    companion object {
        const val ACCEPTED_HTTP_CODE = 202
        const val OK_HTTP_CODE = 200
        const val BAD_REQUEST_HTTP_CODE = 400
        const val UNAUTHORISED_HTTP_CODE = 401
        const val EXPECTATION_FAILED_HTTP_CODE = 417
        const val INVALID_MODEL_HTTP_CODE = 422
        const val NOT_FOUND_HTTP_CODE = 404
        const val CONFLICT = 409
        const val FORBIDDEN = 403
        const val PRECONDITION_FAILED = 412
        const val GONE = 410
        /**
         * Private twin of NOT_FOUND_HTTP_CODE with the same value of 404. deleteImages reads it to
         * decide which HttpException to ignore.
         */
        private const val ERROR_CODE_NOT_FOUND = 404
    }

}
