package classifieds.yalla.data.api

import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.auth.confirmation.phone.models.CallResendBody
import classifieds.yalla.features.auth.confirmation.sms.models.SmsResendBody
import classifieds.yalla.features.cart.checkout.models.CheckoutBody
import classifieds.yalla.features.cart.checkout.models.FreedomOrderBody
import classifieds.yalla.features.messenger.data.api.requests.BlockUserRequest
import classifieds.yalla.features.messenger.data.api.requests.ChatUpdatesRequest
import classifieds.yalla.features.messenger.data.api.requests.DeleteChatsRequest
import classifieds.yalla.features.messenger.data.api.requests.IdBody
import classifieds.yalla.features.messenger.data.api.requests.MessagesRequest
import classifieds.yalla.features.messenger.data.api.requests.SendMessageRequest
import classifieds.yalla.features.messenger.data.api.requests.TypingRequest
import classifieds.yalla.features.messenger.data.api.requests.UnblockUserRequest
import classifieds.yalla.features.messenger.data.api.requests.UnreadMessageCountRequest
import classifieds.yalla.features.messenger.data.api.requests.UnreadPointerRequest
import classifieds.yalla.features.modals.models.entity.ModalEntityRequest
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.photogallery.data.api.requests.NewPhotogalleryRequest
import classifieds.yalla.model3.apirequests.LoginBody
import classifieds.yalla.model3.apirequests.RegisterBody
import classifieds.yalla.model3.apirequests.RestorePassBody
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import classifieds.yalla.model3.apirequests.VerifyUserBody
import retrofit2.http.Body

/**
 * Every call suspends and returns Any, so callers must cast the result to whatever the
 * implementation yields. The interface fixes no response type.
 */
interface APIManagerType {

    suspend fun verifyUser(body: VerifyUserBody): Any
    suspend fun login(loginBody: LoginBody): Any
    suspend fun restorePass(restorePassBody: RestorePassBody): Any
    suspend fun getCategories(): Any
    suspend fun getLanguages(): Any
    suspend fun countries(): Any
    /**
     * Unlike the other calls, the result here is nullable, so callers must handle null as a normal
     * outcome.
     */
    suspend fun getRecommendations(categoryId: Long): Any?
    suspend fun socialAuth(socialBody: SocialBody): Any
    suspend fun linkSocialProfile(socialData: SocialBody): Any
    suspend fun register(registerBody: RegisterBody): Any
    suspend fun callStatus(tmpToken: String): Any
    suspend fun smsResend(body: SmsResendBody): Any
    suspend fun callResend(body: CallResendBody): Any
    /**
     * The endpoint url is passed apart from the query map, and map values may be null. Callers of
     * the ad list calls must be ready for entries without a value.
     */
    suspend fun activeAds(url: String, searchQuery: Map<String, String?>): Any
    suspend fun myActiveAds(url: String, searchQuery: Map<String, String?>): Any
    suspend fun mySoldAds(url: String, searchQuery: Map<String, String?>): Any
    suspend fun favoriteIds(): Any
    suspend fun getAdDetails(id: Long, myAd: Boolean): Any
    suspend fun getMyAdDetails(id: Long): Any
    suspend fun getUser(userId: Long): Any
    suspend fun createFavorite(adId: Long): Any
    suspend fun deleteFavorite(adId: Long): Any
    suspend fun newPostingTempAd(): Any
    suspend fun getPostingAd(id: Long): Any
    suspend fun updateTempAd(adId: Long, ad: PostingAd): Any
    suspend fun getPostingParams(ad: PostingAd): Any
    suspend fun publishAd(adId: Long, ad: PostingAd): Any
    suspend fun editAd(ad: PostingAd): Any
    suspend fun getFreedomParamSearch(url: String, searchQuery: String): Any
    suspend fun similarAds(url: String, searchQuery: Map<String, String?>): Any
    suspend fun soldAds(url: String, searchQuery: Map<String, String?>): Any
    /**
     * These three overloads are picked at compile time from the static type of the body. A body
     * typed as a shared supertype matches none of them and will not compile.
     */
    suspend fun updateProfileField(updateProfileBody: UpdateProfileInfoBody): Any
    suspend fun updateProfileField(updateProfileBody: UpdateProfilePhoneBody): Any
    suspend fun updateProfileField(updateProfileBody: UpdateProfileEmailBody): Any
    suspend fun chatUpdates(request: ChatUpdatesRequest): Any
    suspend fun totalUnreadCount(request: UnreadMessageCountRequest): Any
    suspend fun messages(request: MessagesRequest): Any
    /**
     * socketId travels next to the request rather than inside it, so both must be supplied for
     * every send.
     */
    suspend fun sendMessage(request: SendMessageRequest, socketId: String): Any
    suspend fun updateUnreadPointer(unreadPointerRequest: UnreadPointerRequest): Any
    suspend fun deleteChats(request: DeleteChatsRequest): Any

    suspend fun getUserStatus(userIds: List<Long>): Any
    suspend fun typing(typingRequest: TypingRequest): Any

    suspend fun getMyUser(userId: Long): Any
    suspend fun deleteProfile(): Any

    suspend fun createFreedomOrder(body: FreedomOrderBody): Any

    suspend fun updateAvatar(path: String): Any

    suspend fun deleteAvatar(): Any

    suspend fun getPaidFeaturesForAds(type: String): Any

    suspend fun getCartAdsLimits(): Any

    suspend fun getCartAdsToReplace(limitType: String, adId: Long): Any

    suspend fun deleteAd(adId: Long): Any

    suspend fun cancelCampaign(campaignId: Long): Any

    suspend fun getLoyaltyFeatures(): Any

    suspend fun getProfileFeatures(userId: Long): Any

    /**
     * page and pageSize are passed as given, and no range is checked at this level.
     */
    suspend fun photogalleries(userId: Long, page: Int, pageSize: Int): Any

    suspend fun photogalleryImages(galleryId: Int): Any

    suspend fun createGallery(photogalleryRequest: NewPhotogalleryRequest): Any

    suspend fun updateGallery(photogalleryRequest: NewPhotogalleryRequest, galleryId: Int): Any

    suspend fun deleteImages(imageIds: List<Long>): Any

    suspend fun deleteGallery(galleryId: Int): Any

    suspend fun uploadBusinessAvatar(path: String): Any

    suspend fun uploadBusinessCover(path: String): Any

    suspend fun getBusinessProfile(userId: Long): Any

    suspend fun activateAd(adId: Long): Any

    suspend fun deactivateAd(adId: Long): Any

    suspend fun fetchImage(url: String): Any

    suspend fun getPaginatedBusinessAccounts(href: String): Any

    suspend fun getCartDetails(): Any

    suspend fun getCartCheckoutForm(body: CheckoutBody): Any

    suspend fun cartCheckout(body: CheckoutBody): Any

    suspend fun addToCart(adId: Long): Any

    suspend fun moveToFavoritesFromCart(): Any

    suspend fun addToFavoritesFromCart(adId: Long, expand: Boolean): Any

    suspend fun getCart(showDeactivated: Boolean): Any

    suspend fun getCartAdIds(): Any

    suspend fun checkZenroRo(adId: Long): Any

    suspend fun removeAdFromCart(adId: Long, expand: Boolean): Any

    suspend fun replaceAdInCart(oldAdId: Long, newAdId: Long): Any

    suspend fun removeAllAdsFromCart(): Any

    suspend fun getCampaignProducts(): Any

    suspend fun cancelOrder(orderId: Long): Any

    /**
     * A default on an interface member applies to every call through this type. Overrides cannot
     * declare their own default, so omitting expand always sends false.
     */
    suspend fun getCampaignBuilderParams(
        adId: Long,
        expand: Boolean = false
    ): Any

    suspend fun sendUserModals(body: ModalEntityRequest): Any

    suspend fun deleteMessage(request: IdBody): Any

    suspend fun predictions(adId: Long): Any

    suspend fun incrementAdViewCount(adId: Long): Any

    suspend fun blockUser(request: BlockUserRequest): Any

    suspend fun unblockUser(request: UnblockUserRequest): Any

    suspend fun activateBusinessProfile(packageId: Long, featuresRequest: FeaturesRequest): Any

    suspend fun currentBusinessProfile(): Any

    suspend fun editBusinessFeatures(featuresRequest: FeaturesRequest): Any

    /**
     * This is the only call that returns Unit, so callers get no result to inspect. Failure can
     * only surface as an exception.
     */
    suspend fun sendCallbackFormRequest(@Body body: AnalyticsInternalEvent)

    suspend fun userBlockedList(): Any

    suspend fun freePush(adId: Long): Any
}
