/*
 * Declares the suspending calls the app uses to reach its backend: sign-in and registration,
 * reference data such as categories, languages and countries, ad feeds and ad details, favorites,
 * the ad posting flow, messenger, profile and avatar, business profiles and photo galleries, the
 * cart and checkout, and paid campaigns. Callers depend on this interface, not on a concrete
 * client. Several calls share types, so one call's result can be passed to the next. A PostingAd
 * from newPostingTempAd or getPostingAd is what updateTempAd, getPostingParams, publishAd and
 * editAd accept. All the sign-in and verification calls yield a User.
 */
package classifieds.yalla.data.api

import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.categories.data.model.CategoryDTO
import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.features.ad.page.buyer.models.AdPageCartLimitsBlockResponse
import classifieds.yalla.features.ad.postingv2.params.models.Param
import classifieds.yalla.features.ad.postingv2.params.models.PostingAd
import classifieds.yalla.features.auth.confirmation.phone.models.CallResendBody
import classifieds.yalla.features.auth.confirmation.sms.models.SmsResendBody
import classifieds.yalla.features.cart.checkout.models.CartCheckoutForm
import classifieds.yalla.features.cart.checkout.models.CartInfoResponse
import classifieds.yalla.features.cart.checkout.models.CheckoutBody
import classifieds.yalla.features.cart.checkout.models.CheckoutResponse
import classifieds.yalla.features.cart.checkout.models.FreedomOrderBody
import classifieds.yalla.features.cart.checkout.models.FreedomOrderResponse
import classifieds.yalla.features.cart.checkout.models.SearchedParams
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
import classifieds.yalla.features.messenger.data.api.responses.ChatUpdatesResponse
import classifieds.yalla.features.messenger.data.api.responses.MessageSentResponse
import classifieds.yalla.features.messenger.data.api.responses.MessagesResponse
import classifieds.yalla.features.messenger.data.api.responses.UnreadCountResponse
import classifieds.yalla.features.modals.models.entity.ModalEntityRequest
import classifieds.yalla.features.payment.complex_purchase.features.CampaignProduct
import classifieds.yalla.features.payment.complex_purchase.features.PaidFeaturesV2
import classifieds.yalla.features.profile.cart.limits.models.CartAdsLimitsEntity
import classifieds.yalla.features.profile.cart.models.CartAdsForReplaceResponse
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.photogallery.data.api.requests.NewPhotogalleryRequest
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogalleries
import classifieds.yalla.features.profile.photogallery.data.api.responses.PhotogalleryImages
import classifieds.yalla.features.settings.location.language.models.Language
import classifieds.yalla.model3.Country
import classifieds.yalla.model3.IdsEntity
import classifieds.yalla.model3.User
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.model3.ad.EditFullAd
import classifieds.yalla.model3.ad.FeedAd
import classifieds.yalla.model3.ad.FeedAds
import classifieds.yalla.model3.ad.FullAd
import classifieds.yalla.model3.apirequests.LoginBody
import classifieds.yalla.model3.apirequests.RegisterBody
import classifieds.yalla.model3.apirequests.RestorePassBody
import classifieds.yalla.model3.apirequests.SocialBody
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import classifieds.yalla.model3.apirequests.VerifyUserBody
import classifieds.yalla.model3.business.PaginatedBusinessAccounts
import classifieds.yalla.model3.payment.ppv.PPVCampaignBuilderResponse
import classifieds.yalla.model3.payment.ppv.PPVCancelResponse
import classifieds.yalla.model3.prediction.Prediction
import okhttp3.ResponseBody
import retrofit2.http.Body

/**
 * Every call suspends and returns the response type the implementation yields.
 */
interface APIManagerType {

    /**
     * Like login, socialAuth, linkSocialProfile, register, callStatus, smsResend and callResend,
     * this returns a User, so one code path can handle the result of any of them.
     */
    suspend fun verifyUser(body: VerifyUserBody): User
    suspend fun login(loginBody: LoginBody): User
    suspend fun restorePass(restorePassBody: RestorePassBody): Unit
    /**
     * The returned list is mutable, so callers may sort or filter it in place, while getLanguages
     * and countries return read-only lists.
     */
    suspend fun getCategories(): MutableList<CategoryDTO>
    suspend fun getLanguages(): List<Language>
    suspend fun countries(): List<Country>
    /**
     * This is the only call in the interface whose result type is nullable, so every caller has to
     * handle null.
     */
    suspend fun getRecommendations(categoryId: Long): AdRecommendationsDTO?
    suspend fun socialAuth(socialBody: SocialBody): User
    suspend fun linkSocialProfile(socialData: SocialBody): User
    suspend fun register(registerBody: RegisterBody): User
    suspend fun callStatus(tmpToken: String): User
    suspend fun smsResend(body: SmsResendBody): User
    suspend fun callResend(body: CallResendBody): User
    /**
     * The endpoint comes in as url and the filters as a map whose values may be null. myActiveAds,
     * mySoldAds, similarAds and soldAds take the same pair and also return FeedAds.
     */
    suspend fun activeAds(url: String, searchQuery: Map<String, String?>): FeedAds
    suspend fun myActiveAds(url: String, searchQuery: Map<String, String?>): FeedAds
    suspend fun mySoldAds(url: String, searchQuery: Map<String, String?>): FeedAds
    suspend fun favoriteIds(): IdsEntity
    /**
     * myAd is a flag passed along with the id and the result is always a FullAd. getMyAdDetails is
     * the separate call that yields an EditFullAd.
     */
    suspend fun getAdDetails(id: Long, myAd: Boolean): FullAd
    suspend fun getMyAdDetails(id: Long): EditFullAd
    suspend fun getUser(userId: Long): User
    suspend fun createFavorite(adId: Long): Unit
    suspend fun deleteFavorite(adId: Long): Unit
    /**
     * Takes no input and yields a PostingAd, the type that updateTempAd, getPostingParams and
     * publishAd accept.
     */
    suspend fun newPostingTempAd(): PostingAd
    suspend fun getPostingAd(id: Long): PostingAd
    /**
     * Returns Unit, so the caller keeps working with its own PostingAd. Only publishAd and editAd
     * hand back a PostingAd.
     */
    suspend fun updateTempAd(adId: Long, ad: PostingAd): Unit
    suspend fun getPostingParams(ad: PostingAd): List<Param>
    suspend fun publishAd(adId: Long, ad: PostingAd): PostingAd
    /**
     * Unlike publishAd, this takes no separate adId, so the only thing that can identify the ad is
     * the PostingAd itself.
     */
    suspend fun editAd(ad: PostingAd): PostingAd
    /**
     * Here searchQuery is a single string, not the nullable-valued map that the feed calls take.
     */
    suspend fun getFreedomParamSearch(url: String, searchQuery: String): SearchedParams
    suspend fun similarAds(url: String, searchQuery: Map<String, String?>): FeedAds
    suspend fun soldAds(url: String, searchQuery: Map<String, String?>): FeedAds
    /**
     * The three overloads differ only in body type. Kotlin picks one at compile time from the
     * static type of the argument, and each returns a User.
     */
    suspend fun updateProfileField(updateProfileBody: UpdateProfileInfoBody): User
    suspend fun updateProfileField(updateProfileBody: UpdateProfilePhoneBody): User
    suspend fun updateProfileField(updateProfileBody: UpdateProfileEmailBody): User
    suspend fun chatUpdates(request: ChatUpdatesRequest): ChatUpdatesResponse
    suspend fun totalUnreadCount(request: UnreadMessageCountRequest): UnreadCountResponse
    suspend fun messages(request: MessagesRequest): MessagesResponse
    /**
     * socketId is nullable, so a message can be sent without one.
     */
    suspend fun sendMessage(request: SendMessageRequest, socketId: String?): MessageSentResponse
    suspend fun updateUnreadPointer(unreadPointerRequest: UnreadPointerRequest): Unit
    suspend fun deleteChats(request: DeleteChatsRequest): Unit

    /**
     * Takes many user ids in one call and returns a list of UserStatus rather than one status per
     * request.
     */
    suspend fun getUserStatus(userIds: List<Long>): List<UserStatus>
    suspend fun typing(typingRequest: TypingRequest): Unit

    suspend fun getMyUser(userId: Long): User
    suspend fun deleteProfile(): Unit

    suspend fun createFreedomOrder(body: FreedomOrderBody): FreedomOrderResponse

    suspend fun updateAvatar(path: String): User

    suspend fun deleteAvatar(): User

    suspend fun getPaidFeaturesForAds(type: String): PaidFeaturesV2

    suspend fun getCartAdsLimits(): CartAdsLimitsEntity

    suspend fun getCartAdsToReplace(limitType: String, adId: Long): CartAdsForReplaceResponse

    suspend fun deleteAd(adId: Long): Unit

    suspend fun cancelCampaign(campaignId: Long): PPVCancelResponse

    suspend fun getLoyaltyFeatures(): Features

    suspend fun getProfileFeatures(userId: Long): Features

    suspend fun photogalleries(userId: Long, page: Int, pageSize: Int): Photogalleries

    suspend fun photogalleryImages(galleryId: Int): PhotogalleryImages

    suspend fun createGallery(photogalleryRequest: NewPhotogalleryRequest): Unit

    suspend fun updateGallery(photogalleryRequest: NewPhotogalleryRequest, galleryId: Int): Unit

    suspend fun deleteImages(imageIds: List<String>): Unit

    suspend fun deleteGallery(galleryId: Int): Unit

    suspend fun uploadBusinessAvatar(path: String): ImageId

    suspend fun uploadBusinessCover(path: String): ImageId

    suspend fun getBusinessProfile(userId: Long): BusinessProfile

    suspend fun activateAd(adId: Long): Unit

    suspend fun deactivateAd(adId: Long): Unit

    /**
     * Returns the raw OkHttp ResponseBody instead of a parsed model. The caller owns it and must
     * close it once read, as OkHttp requires.
     */
    suspend fun fetchImage(url: String): ResponseBody

    /**
     * Takes a whole href instead of a page number, unlike photogalleries, which takes page and
     * pageSize.
     */
    suspend fun getPaginatedBusinessAccounts(href: String): PaginatedBusinessAccounts

    suspend fun getCartDetails(): CartInfoResponse

    /**
     * getCartCheckoutForm and cartCheckout take the same CheckoutBody, so one body the caller
     * builds can serve both requests.
     */
    suspend fun getCartCheckoutForm(body: CheckoutBody): CartCheckoutForm

    suspend fun cartCheckout(body: CheckoutBody): CheckoutResponse

    suspend fun addToCart(adId: Long): Unit

    suspend fun moveToFavoritesFromCart(): Unit

    /**
     * This call and removeAdFromCart take an expand flag and return a List<FeedAd>, whereas
     * addToCart and replaceAdInCart return Unit.
     */
    suspend fun addToFavoritesFromCart(adId: Long, expand: Boolean): List<FeedAd>

    suspend fun getCart(showDeactivated: Boolean): List<FeedAd>

    suspend fun getCartAdIds(): List<Long>

    suspend fun checkCartLimits(adId: Long): AdPageCartLimitsBlockResponse

    suspend fun removeAdFromCart(adId: Long, expand: Boolean): List<FeedAd>

    suspend fun replaceAdInCart(oldAdId: Long, newAdId: Long): Unit

    suspend fun removeAllAdsFromCart(): Unit

    suspend fun getCampaignProducts(): List<CampaignProduct>

    suspend fun cancelOrder(orderId: Long): Unit

    /**
     * expand defaults to false. A default on an interface method applies to calls made through the
     * interface, and Kotlin forbids an override from declaring its own default.
     */
    suspend fun getCampaignBuilderParams(
        adId: Long,
        expand: Boolean = false
    ): PPVCampaignBuilderResponse

    suspend fun sendUserModals(body: ModalEntityRequest): Unit

    suspend fun deleteMessage(request: IdBody): Unit

    suspend fun predictions(adId: Long): Prediction

    suspend fun incrementAdViewCount(adId: Long): Unit

    suspend fun blockUser(request: BlockUserRequest): Unit

    suspend fun unblockUser(request: UnblockUserRequest): Unit

    suspend fun activateBusinessProfile(packageId: Long, featuresRequest: FeaturesRequest): BusinessProfile

    suspend fun currentBusinessProfile(): BusinessProfile

    suspend fun editBusinessFeatures(featuresRequest: FeaturesRequest): BusinessProfile

    suspend fun sendCallbackFormRequest(@Body body: AnalyticsInternalEvent)

    suspend fun userBlockedList(): List<Long>

    /**
     * Returns a FullAd, the same type getAdDetails yields.
     */
    suspend fun freePush(adId: Long): FullAd
}
