/*
 * Declares the Retrofit HTTP contract the app uses to talk to its backend, covering ad feeds and
 * posting, login and profile, messenger, favorites, subscriptions, cart and checkout, paid
 * campaigns, payment feedback and business profiles. Retrofit builds the implementation at runtime
 * from each method's verb annotation and relative path. Parameter annotations decide where each
 * argument goes: path segment, query string, header, body, form field or multipart part. The
 * `@Url` methods take a ready link instead of a fixed path, which lets callers follow feed or
 * pagination links. The companion object only holds "VERB path" string constants, and no method
 * here reads them.
 */
package classifieds.yalla.data.api

import classifieds.yalla.ads.data.model.AdFreedomItemDTO
import classifieds.yalla.ads.data.model.AdRecommendationsDTO
import classifieds.yalla.categories.data.model.CategoryDTO
import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.deeplink.data.model.ParseLinkResponse
import classifieds.yalla.experiments.data.model.ExperimentsResponse
import classifieds.yalla.experiments.data.model.GetExperimentsRequest
import classifieds.yalla.features.ad.page.buyer.models.AdPageCartLimitsBlockResponse
import classifieds.yalla.features.ad.page.my.edit.city.models.CityEntity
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
import classifieds.yalla.features.complaint.ad.AdComplaintBody
import classifieds.yalla.features.complaint.user.UserComplaintBody
import classifieds.yalla.features.freedom.model.Comment
import classifieds.yalla.features.freedom.model.FreedomStatistics
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryForm
import classifieds.yalla.features.freedom.suppliers.delivery.form.models.DeliveryFormBody
import classifieds.yalla.features.freedom.suppliers.delivery.method.models.DeliveryEntity
import classifieds.yalla.features.freedom.suppliers.onboarding.models.OnboardingEntity
import classifieds.yalla.features.freedom.suppliers.purpose.models.PurposeEntity
import classifieds.yalla.features.messenger.data.api.requests.BlockUserRequest
import classifieds.yalla.features.messenger.data.api.requests.ChatUpdatesRequest
import classifieds.yalla.features.messenger.data.api.requests.DeleteChatsRequest
import classifieds.yalla.features.messenger.data.api.requests.IdBody
import classifieds.yalla.features.messenger.data.api.requests.MessagesRequest
import classifieds.yalla.features.messenger.data.api.requests.SendMessageRequest
import classifieds.yalla.features.messenger.data.api.requests.TriggerMessageRequest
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
import classifieds.yalla.features.payment.feedback.model.PaymentFailResponse
import classifieds.yalla.features.payment.feedback.model.PaymentFeedbackBody
import classifieds.yalla.features.profile.cart.limits.models.CartAdsLimitsEntity
import classifieds.yalla.features.profile.cart.models.CartAdsForReplaceResponse
import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import classifieds.yalla.features.profile.my.business.edit.data.api.Features
import classifieds.yalla.features.profile.my.business.edit.data.api.ImageId
import classifieds.yalla.features.profile.my.business.edit.data.api.LimitItem
import classifieds.yalla.features.profile.my.business.edit.data.api.PackagePrice
import classifieds.yalla.features.profile.my.business.edit.data.api.request.FeaturesRequest
import classifieds.yalla.features.profile.photogallery.data.api.requests.NewPhotogalleryRequest
import classifieds.yalla.features.profile.photogallery.data.api.responses.Photogalleries
import classifieds.yalla.features.profile.photogallery.data.api.responses.PhotogalleryImages
import classifieds.yalla.features.profile.promo.model.PromoCodeApiResponse
import classifieds.yalla.features.settings.location.language.models.Language
import classifieds.yalla.features.subscriptions.searches.model.SubscriptionUnreadCountResponse
import classifieds.yalla.filter.data.model.FilterParamDTO
import classifieds.yalla.model3.ChangePasswordBody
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
import classifieds.yalla.model3.apirequests.SubscriptionPurchaseBody
import classifieds.yalla.model3.apirequests.UpdateProfileEmailBody
import classifieds.yalla.model3.apirequests.UpdateProfileInfoBody
import classifieds.yalla.model3.apirequests.UpdateProfilePhoneBody
import classifieds.yalla.model3.apirequests.VerifyUserBody
import classifieds.yalla.model3.business.PaginatedBusinessAccounts
import classifieds.yalla.model3.payment.ResponseStatus
import classifieds.yalla.model3.payment.SubscriptionPurchaseId
import classifieds.yalla.model3.payment.pbp.BusinessProfilePlans
import classifieds.yalla.model3.payment.ppv.DailyCampaignsEntity
import classifieds.yalla.model3.payment.ppv.PPVCampaignBuilderResponse
import classifieds.yalla.model3.payment.ppv.PPVCancelResponse
import classifieds.yalla.model3.pin.MapClusters
import classifieds.yalla.model3.prediction.Prediction
import classifieds.yalla.model3.push.UpdatePushTokenBody
import classifieds.yalla.model3.push.UpdatePushTokenResponse
import classifieds.yalla.wallet.data.model.WalletRefillPredefinedAmountsDTO

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Every member is a suspend function, so it must be called from a coroutine and returns only after
 * the response is converted. A non-2xx status makes the call throw an HttpException, except where
 * the return type is a retrofit `Response`; there the caller must check `isSuccessful` itself.
 * Functions declared without a return type ignore any response body and report failure only by
 * throwing.
 */
interface APIService {

    /**
     * Each constant is an HTTP verb, a space and a path template, with braces marking
     * placeholders. None of them feeds a request annotation, so editing a constant leaves every
     * request unchanged, and editing an annotation path does not update the matching constant.
     */
    companion object {
        const val FREE_PUSH_METHOD_TAG = "PUT v3/ads/{ad_id}/push-up"
        const val INCREMENT_AD_VIEW_COUNT_METHOD_TAG = "POST v3/ads/view/{ad_id}"
        const val HOME_METHOD_TAG = "GET v3/ads"
        const val SEARCH_METHOD_TAG = "GET v3/ads/search"
        const val SIMILAR_ADS_METHOD_TAG = "GET v3/ads/related-items/{adId}"
        const val NEW_TEMP_AD_METHOD_TAG = "POST v32/posting-ads/temp"
        const val GET_AD_LIMITS = "GET v3/micromarket-levels/ad-limits"
        const val GET_LEVEL_PRICES = "GET v3/micromarket-levels/prices/category/{category_id}"
        const val RECOMMENDED_FOR_USER_METHOD_TAG = "GET v3/ads/recommendation-by-user"
        const val UPDATE_TEMP_AD_METHOD_TAG = "PUT v32/posting-ads/temp/{id}"
        /**
         * The query string is part of the constant itself, so anything that splits these tags on
         * the space gets a path that still carries `?expand=available_campaign_types`.
         */
        const val PUBLISH_AD_METHOD_TAG = "POST v32/posting-ads/temp/{id}/publish?expand=available_campaign_types"
        const val GET_AD_METHOD_TAG = "GET v3/ads/{id}"
        const val MY_ACTIVE_ADS_METHOD_TAG = "GET v3/ads/my/active"
        const val ACTIVE_ADS_METHOD_TAG = "GET v3/ads/active/{userId}"
        const val SOLD_ADS_METHOD_TAG = "GET v3/ads/sold/{userId}"
        const val MY_FAVORITE_ADS_METHOD_TAG = "GET v3/ads/my/favorite"
        const val MY_SOLD_ADS_METHOD_TAG = "GET v3/ads/my/sold"
        const val GET_AD_DETAILS_METHOD_TAG = "GET v3/ads/details/{id}"
        const val GET_MY_AD_DETAILS_METHOD_TAG = "GET v3/ads/my-ad-details/{ad_id}"
        const val GET_MY_AD_RECOMMENDATIONS_METHOD_TAG = "GET v3/ads/my-ad-recommendations/{category_id}"
        const val DEACTIVATE_AD_METHOD_TAG = "PUT v3/ads/{id}/deactivate"
        const val DELETE_AD_METHOD_TAG = "DELETE v3/ads/{id}"
        const val EDIT_AD_METHOD_TAG = "PUT v32/posting-ads/{id}"
        const val LOGIN_METHOD_TAG = "POST v3/users/login"
        const val SOCIAL_AUTH_METHOD_TAG = "POST v3/users/social-login"
        const val LINK_SOCIAL_PROFILE_METHOD_TAG = "POST v3/profiles/link-social-profile"
        const val REGISTER_METHOD_TAG = "POST v3/users"
        const val UPDATE_PROFILE_FIELD_METHOD_TAG = "PUT v3/profiles/update-field"
        const val VERIFY_USER_METHOD_TAG = "POST v3/users/verify"
        const val UPDATE_AVATAR_METHOD_TAG = "POST v3/profiles/avatar"
        const val DELETE_AVATAR_METHOD_TAG = "DELETE v3/profiles/avatar"
        const val DELETE_PROFILE_METHOD_TAG = "DELETE v3/profiles"
        const val RESTORE_PASS_METHOD_TAG = "POST v3/users/restore-password"
        const val CHANGE_PASSWORD_METHOD_TAG = "POST v3/profiles/change-password"
        const val SMS_RESEND_METHOD_TAG = "POST v3/users/sms-resend"
        const val CALL_RESEND_METHOD_TAG = "POST v3/users/call-resend"
        const val CALL_STATUS_METHOD_TAG = "GET v3/users/call-status/{tmp_token}"
        const val PHOTO_GALLERIES_METHOD_TAG = "GET v3/galleries/user/{userId}"
        const val PHOTO_GALLERY_IMAGES_METHOD_TAG = "GET v3/galleries/{galleryId}/photos"
        const val CREATE_GALLERY_METHOD_TAG = "POST v3/galleries"
        const val UPDATE_GALLERY_METHOD_TAG = "PUT v3/galleries/{galleryId}"
        const val DELETE_GALLERY_METHOD_TAG = "DELETE v3/galleries/{galleryId}"
        const val MESSAGES_METHOD_TAG = "POST v4/message/retrieve"
        const val CHAT_UPDATES_METHOD_TAG = "POST v4/chat-update/get-paginated"
        const val TOTAL_UNREAD_COUNT_METHOD_TAG = "POST v4/chat-update/unread-count"
        const val UPDATE_UNREAD_POINTER_METHOD_TAG = "POST v4/pointer/update"
        const val DELETE_CHATS_METHOD_TAG = "POST v4/chat-update/bulk-hide"
        const val BLOCK_USER_METHOD_TAG = "POST v4/chat-update/bulk-hide"
        const val UNBLOCK_USER_METHOD_TAG = "POST v4/user/unblock"
        const val GET_USER_BLOCKED_LIST = "GET v4/user/blocked-list"

        const val TYPING_METHOD_TAG = "GET v4/message/typing"
        const val SEND_MESSAGE_METHOD_TAG = "POST v4/message/send"
        const val DELETE_MESSAGE_METHOD_TAG = "POST v4/message/soft-delete"
        const val TRIGGER_AUTO_MESSAGE_METHOD_TAG = "POST v3/messages/trigger-auto-message"
        const val COUNTRIES_METHOD_TAG = "GET v3/countries"
        const val PARAMS_METHOD_TAG = "POST v32/params/posting"
        /**
         * The `{countryId}` placeholder sits inside the query string here rather than in a path
         * segment.
         */
        const val GET_CITIES_METHOD_TAG = "POST v3/cities/all?country_id={countryId}"
        const val PREDICTIONS_METHOD_TAG = "GET v3/predictions/{id}"
        const val GET_CATEGORIES_METHOD_TAG = "GET v3/categories/tree"
        const val UPDATE_PUSH_TOKEN_METHOD_TAG = "PUT v3/tokens/update-link"
        const val GET_USER_STATUS_TAG = "GET v3/users/get-user-status"
        const val SEARCH_CUSTERS_METHOD_TAG = "GET v4/feeds/map"
        const val GET_PROFILE_FILTER = "GET v3/params/profile-filter"

        const val GET_STATUS_METHOD_TAG = "GET v3/versions/status"
        const val PARSE_DEEP_LINK_METHOD_TAG = "POST v3/parsers/url"
        const val GET_FILTER_METHOD_TAG = "GET v3/getPostingParams/filter"
        const val GET_MY_USER_METHOD_TAG = "GET v3/profiles"
        const val GET_USER_METHOD_TAG = "GET v3/users/{userId}"
        const val SEARCH_SUGGESTIONS = "GET v3/suggestions/complete"
        const val REDEEM_PROMO_CODE_METHOD_TAG = "POST v3/codes/apply/{code}"
        const val POST_USER_MODALS_METHOD_TAG = "POST v3/user-modals"
        const val GET_DONATION_PRICES_METHOD_TAG = "GET v3/donation-prices"


        //PPV/PCV
        const val CAMPAIGN_BUILDER = "POST v3/campaign-params/ad/{adId}/loyalty?expand=products"
        const val GET_PAID_FEATURES_FOR_ADS_METHOD_TAG = "GET v3/products/all/{type}"
        const val POST_CANCEL_CAMPAIGN_TAG =
            "POST v3/campaigns/cancel/{campaignId}"

        // Complaint API
        const val CREATE_AD_COMPLAINT_METHOD_TAG = "POST v3/ads/complaint/create"
        const val CREATE_USER_COMPLAINT_METHOD_TAG = "POST v3/users/complaint/create"

        //favorites

        const val CREATE_FAVORITE_METHOD_TAG = "POST v3/favorites/create/{ad_id}"
        const val DELETE_FAVORITE_METHOD_TAG = "DELETE v3/favorites/delete/{ad_id}"
        const val DELETE_ALL_FAVORITES_METHOD_TAG = "DELETE v3/favorites/delete/all"
        const val FAVORITE_IDS_METHOD_TAG = "GET v3/favorites/ids/my"

        //CallBack
        const val POST_CALL_BACKS = "POST v3/call-backs"

        //subscriptions method tags

        const val GET_SUBSCRIPTIONS_METHOD_TAG = "GET v3/subscriptions"
        const val DELETE_SUBSCRIPTIONS_METHOD_TAG = "DELETE v3/subscriptions/delete/{ids}"
        const val DELETE_ALL_SUBSCRIPTIONS_METHOD_TAG =
            "DELETE v3/subscriptions/delete-all"
        const val GET_SUBSCRIPTION_ID_METHOD_TAG =
            "GET v3/subscriptions/check"
        const val ADD_SUBSCRIPTION_METHOD_TAG =
            "POST v3/subscriptions"
        const val GET_SUBSCRIPTIONS_UNREAD_COUNT_METHOD_TAG =
            "GET v3/subscriptions/unread-count"
        const val BUY_SUBSCRIPTION_PURCHASE =
            "POST v3/purchases/pay-campaign-daily"
        const val GET_SUBSCRIPTION_PURCHASE =
            "POST v3/purchases/create-campaign-daily"
        const val GET_BALANCE_SUFFICIENCY =
            "GET v3/accounts/available-sum/{sum}/currency/{currency}"

        // Marketplace - Freedom
        private const val FREEDOM_API_VP = "v3"
        const val FREEDOM_API_SEARCH_PARAM = "GET $FREEDOM_API_VP/marketplace/delivery"

        const val FREEDOM_ORDER =
            "POST $FREEDOM_API_VP/purchases/create-freedom-buyer-order"
        const val CANCEL_ORDER = "POST $FREEDOM_API_VP/marketplace/order/cancel/{orderId}"
        const val ADD_COMMENT = "POST $FREEDOM_API_VP/commentaries"

        /**
         * Builds on the prefix above to give "freedom/v3", so GET_FREEDOM_ITEM_BY_ID expands to
         * "GET freedom/v3/items/get-by-ad-id/{ad_id}".
         */
        private const val FREEDOM_API = "freedom/$FREEDOM_API_VP"
        const val GET_FREEDOM_ITEM_BY_ID =
            "GET $FREEDOM_API/items/get-by-ad-id/{ad_id}"
        const val FREEDOM_GET_SELLING_STATISTICS = "GET $FREEDOM_API/profile/statistic"
        const val FREEDOM_REFUND_ITEM = "POST $FREEDOM_API/items/refund"

        // Marketplace - Cart
        private const val CART = "$FREEDOM_API_VP/marketplace/cart/cart"
        const val ADD_TO_CART = "POST $CART/{id}"
        const val REMOVE_AD_FROM_CART = "DELETE $CART/{id}"
        const val MOVE_TO_FAVORITES_FROM_CART = "POST $FREEDOM_API_VP/marketplace/cart/move-to-favorites"
        const val GET_CART_AD_IDS = "GET $CART/ids"
        const val GET_CART = "GET $CART"
        const val REMOVE_ALL_ADS_FROM_CART = "DELETE $CART"
        const val CART_CHECK_LIMITS_METHOD_TAG = "GET $CART/check-limits/{ad_id}"
        const val ADD_TO_FAVORITES_FROM_CART = "POST $FREEDOM_API_VP/marketplace/cart/add-to-favorites/{id}"
        const val CART_CHECKOUT = "POST $FREEDOM_API_VP/marketplace/cart/checkout"
        const val GET_CART_CHECKOUT = "GET $FREEDOM_API_VP/marketplace/cart/checkout"
        const val GET_CART_DETAILS = "GET $FREEDOM_API_VP/marketplace/cart/details"
        const val CART_ADS_LIMITS_METHOD_TAG = "GET $CART/limits"
        const val CART_ADS_TO_REPLACE_METHOD_TAG = "GET $CART/get-replace/{limit_type}/{ad_id}"
        const val REPLACE_CART_AD_METHOD_TAG = "POST $CART/replace/{old_ad_id}/{new_ad_id}"

        //complex purchases

        const val GET_CAMPAIGN_PRODUCTS_TAG = "GET v3/campaign-params/products"
        const val GET_CAMPAIGN_BUILDER_PARMAS_TAG = "GET v3/campaign-params/ad/{adId}"
        const val GET_PAID_PACKAGES_FOR_AD_METHOD_TAG = "GET v3/packages/for-ad/{adId}"
        const val GET_DAILY_CAMPAIGNS_TAG = "GET /v3/campaign-stats/by-user"

        // Business profiles & Loyalty system
        const val LOYALTY_FEATURES = "GET v3/business-profile/features/loyalty-system"
        const val EDIT_BUSINESS_FEATURES = "PUT v3/business-profile/features/loyalty-system"
        const val GET_PROFILE_FEATURES = "GET v3/business-profile/features/user/{userId}"
        const val UPLOAD_BUSINESS_LOGO = "POST v3/business-profile/media/logo"
        const val UPLOAD_BUSINESS_COVER = "POST v3/business-profile/media/cover"
        const val GET_BUSINESS_PROFILE_PLANS = "GET v3/business-profile/packages"
        const val GET_BUSINESS_PROFILE_PROFILES_FULL = "GET v3/business-profile/profiles/full"
        const val GET_PAGINATED_BUSINESS_PROFILES = "GET v3/business-profile/profiles/"
        const val ACTIVATE_BUSINESS_PROFILE = "POST v3/business-profile/profiles/package/{packageId}"
        const val GET_BUSINESS_PROFILE_TAG = "GET v3/business-profile/profiles/{userId}"
        const val GET_BUSINESS_PROFILE_PACKAGES_PRICE_METHOD_TAG =
            "GET v3/business-profile/packages/{id}/price"

        // Image upload
        const val UPLOAD_IMAGE_FOR_POSTING = "v3/images/upload"
        const val UPLOAD_IMAGE_FOR_PHOTOGALLERY = "v3/galleries/images"
        const val UPLOAD_IMAGE_FOR_CHAT = "v3/chats/upload"
        const val DELETE_IMAGES_METHOD_TAG = "DELETE v3/images/remove-by-ids"
        //CVS
        const val POST_SEND_CV_TAG = "POST v4/message/send-response/adid/{adId}/resumeid/{cvId}"
        const val GET_USER_CVS_FOR_AD_TAG = "GET v4/resumes/fetch/{adId}"

        const val GENERATE_TOKEN_FOR_MIGRATION_METHOD_TAG = "GET v3/users/generation-token/{userId}"
        const val POST_ACTIVATE_AD = "POST v32/posting-ads/{adId}/activate"
        const val POST_REPUBLISH_AD = "POST v32/posting-ads/republish/{adId}"

        // Supplier(Freedom)
        const val POST_SUPPLIER_DELIVERY_FORM_METHOD_TAG = "POST v3/marketplace/supplier/order"
        const val GET_SUPPLIER_DELIVERY_FORM_METHOD_TAG = "GET v3/marketplace/supplier/delivery-form"
        const val GET_SUPPLIER_DELIVERY_METHOD_TAG = "GET v3/marketplace/supplier/delivery"
        const val GET_SUPPLIER_PURPOSE_METHOD_TAG = "GET v3/marketplace/supplier/purpose"
        const val GET_SUPPLIER_STORIES_METHOD_TAG = "GET v3/marketplace/supplier/stories"


        // Payment feedback
        const val GET_PAYMENT_FEEDBACKS = "GET $FREEDOM_API_VP/payment-feedback"
        const val DECLINE_PAYMENT_FEEDBACK = "POST $FREEDOM_API_VP/payment-feedback/{uuid}/decline"
        const val SUBMIT_PAYMENT_FEEDBACK = "POST $FREEDOM_API_VP/payment-feedback/{uuid}/submit"

        const val GET_LANGUAGES = "GET v3/languages"

        /**
         * Private prefix, so MESSAGE_SEND expands to "v3/message/send" with no verb in front.
         */
        private const val MESSAGE = "v3/message"
        const val MESSAGE_SEND = "$MESSAGE/send"
    }

    /**
     * A relative `url` is resolved against the Retrofit base URL, and an absolute one replaces it
     * entirely. Each map entry is appended as a key=value query pair, in the map's iteration
     * order. Retrofit throws IllegalArgumentException if the map holds a null key.
     */
    @GET
    suspend fun home(
        @Url url: String,
        @QueryMap searchQuery: Map<String, String>
    ): FeedAds

    /**
     * The request is defined wholly by `url`, including any query string it already carries; no
     * other parameters are added.
     */
    @GET()
    suspend fun customFeedAds(
        @Url url: String,
    ): FeedAds

    /**
     * Fixed path; every filter arrives through the map, so an empty map requests the map clusters
     * with no query at all.
     */
    @GET("v4/feeds/map")
    suspend fun getClusters(
        @QueryMap searchQuery: Map<String, String>
    ): MapClusters

    @GET
    suspend fun activeAds(
        @Url url: String,
        @QueryMap searchQuery: Map<String, String?>
    ): FeedAds

    @GET
    suspend fun soldAds(
        @Url url: String,
        @QueryMap searchQuery: Map<String, String?>
    ): FeedAds

    /**
     * The Long is converted with toString into the path, so category 42 requests
     * v3/ads/my-ad-recommendations/42.
     */
    @GET("v3/ads/my-ad-recommendations/{category_id}")
    suspend fun getRecommendations(
        @Path("category_id") categoryId: Long,
    ): AdRecommendationsDTO

    /**
     * Returns a mutable list, so callers may add to or trim the limits they receive.
     */
    @GET("v3/micromarket-levels/ad-limits")
    suspend fun getAdLimit(): MutableList<LimitItem>

    /**
     * A PUT with no request body; the ad id goes only in the path, and the response is converted
     * to a FullAd.
     */
    @PUT("v3/catalog/ads/{ad_id}/push-up")
    suspend fun freePush(
        @Path("ad_id") adId: Long,
    ): FullAd

    /**
     * No return value is declared, so the response body is ignored and only a failure, thrown as
     * an exception, tells the caller anything.
     */
    @POST("v3/ads/view/{ad_id}")
    suspend fun incrementAdViewCount(
        @Path("ad_id") adId: Long
    )

    @GET
    suspend fun mySoldAds(
        @Url url: String,
        @QueryMap searchQuery: Map<String, String?>
    ): FeedAds

    @GET("v3/params/filter")
    suspend fun getFilter(
        @Query("category_id") categoryId: Long?,
        @Query("radius") radius: Int?,
        @Query("location[lat]") lat: Double?,
        @Query("location[lng]") lng: Double?,
        @Query("city_id") cityId: Long?
    ): List<FilterParamDTO>

    /**
     * Sends a POST with no body. The server creates the temporary ad and returns it as a
     * PostingAd.
     */
    @POST("v32/posting-ads/temp")
    suspend fun newPostingTempAd(): PostingAd

    /**
     * Sends the whole PostingAd as the request body and returns the posting params for that ad as
     * a mutable list.
     */
    @POST("v32/params/posting")
    suspend fun getPostingParams(@Body ad: PostingAd): MutableList<Param>

    @GET
    suspend fun myActiveAds(
        @Url url: String,
        @QueryMap searchQuery: Map<String, String?>
    ): FeedAds

    /**
     * The per-page value is appended to whatever query `url` already has. When perPage is null the
     * parameter is left out.
     */
    @GET
    suspend fun myFavoriteAds(
        @Url url: String,
        @Query("per-page") perPage: Int?
    ): FeedAds

    @GET
    suspend fun similarAds(
        @Url url: String,
        @QueryMap searchQuery: Map<String, String?>
    ): FeedAds

    /**
     * The user id travels as the `user_id` query parameter, not as a path segment as in getUser.
     */
    @GET("v3/profiles")
    suspend fun getMyUser(@Query("user_id") myUserId: Long): User

    @GET("v3/users/{userId}")
    suspend fun getUser(@Path("userId") id: Long): User

    @GET("v3/users/generation-token/{userId}")
    suspend fun generateTokenForMigration(@Path("userId") id: Long): User

    @GET("v3/ads/details/{id}")
    suspend fun getAdDetails(
        @Path("id") id: Long,
        @Header("X-Cache-ByPass") myAd: String?
    ): FullAd

    /**
     * Unlike getAdDetails, this endpoint always sends the bypass header with the fixed value
     * "yes".
     */
    @GET("v3/ads/my-ad-details/{ad_id}")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getMyAdDetails(@Path("ad_id") id: Long): EditFullAd

    @GET("v32/posting-ads/{id}")
    @Headers("X-Cache-ByPass: yes")
    suspend fun getEditAd(@Path("id") id: Long): PostingAd

    @POST("v3/ads/complaint/create")
    suspend fun createAdComplaint(
        @Body complaint: AdComplaintBody
    )

    @POST("v3/users/complaint/create")
    suspend fun createUserComplaint(
        @Body complaint: UserComplaintBody
    )

    @DELETE("v3/images/remove-by-ids")
    suspend fun deleteImages(@Query("ids[]") imageIds: List<String>): Response<Unit>

    /**
     * The expand query is fixed inside the path template, which Retrofit allows for relative URLs.
     * The edited PostingAd is both sent and returned.
     */
    @PUT("v32/posting-ads/{id}?expand=available_campaign_types")
    suspend fun editAd(@Path("id") id: Long, @Body ad: PostingAd): PostingAd

    /**
     * Saves the temporary ad under the given id; the response body is ignored.
     */
    @PUT("v32/posting-ads/temp/{id}")
    suspend fun updateTempAd(@Path("id") adId: Long, @Body ad: PostingAd)

    /**
     * Same body and expand query as editAd, but sent as a POST to the update-publish path, and
     * returns the resulting PostingAd.
     */
    @POST("v32/posting-ads/{id}/update-publish?expand=available_campaign_types")
    suspend fun publishAd(@Path("id") adId: Long, @Body ad: PostingAd): PostingAd

    /**
     * Republish and activate take only the ad id in the path, with no body, and ignore the
     * response body.
     */
    @POST("v32/posting-ads/republish/{adId}")
    suspend fun republishAd(@Path("adId") adId: Long)

    @POST("v32/posting-ads/{adId}/activate")
    suspend fun activateAd(@Path("adId") adId: Long)

    @DELETE("v3/catalog/ads/{id}")
    suspend fun deleteAd(@Path("id") adId: Long)

    @PUT("v3/catalog/ads/{id}/deactivate")
    suspend fun deactivateAd(@Path("id") adId: Long)

    /**
     * Login, social login, social linking and registration all post their body and convert the
     * response to a User.
     */
    @POST("v3/users/login")
    suspend fun login(@Body loginData: LoginBody): User

    @POST("v3/users/social-login")
    suspend fun socialAuth(@Body socialData: SocialBody): User

    @POST("v3/profiles/link-social-profile")
    suspend fun linkSocialProfile(@Body socialData: SocialBody): User

    @POST("v3/users")
    suspend fun register(@Body registerData: RegisterBody): User

    /**
     * A GET with no parameters; the unread count comes back wrapped in its response type.
     */
    @GET("v3/subscriptions/unread-count")
    suspend fun getSubscriptionsUnreadCount(): SubscriptionUnreadCountResponse

    @PUT("v3/tokens/update-link")
    suspend fun updatePushToken(@Body body: UpdatePushTokenBody): UpdatePushTokenResponse

    @POST("v3/users/verify")
    suspend fun verifyUser(@Body body: VerifyUserBody): User

    /**
     * These three overloads share one name and endpoint. Kotlin picks among them by the static
     * type of the body argument, and that choice decides which body class the converter
     * serializes.
     */
    @PUT("v3/profiles/update-field")
    suspend fun updateProfileField(@Body updateProfileBody: UpdateProfilePhoneBody): User

    @PUT("v3/profiles/update-field")
    suspend fun updateProfileField(@Body updateProfileBody: UpdateProfileEmailBody): User

    @PUT("v3/profiles/update-field")
    suspend fun updateProfileField(@Body updateProfileBody: UpdateProfileInfoBody): User

    @Multipart
    @POST("v3/profiles/avatar")
    suspend fun updateAvatar(@Part image: MultipartBody.Part): User

    /**
     * Delete avatar, delete profile and restore password take no path arguments. Only the avatar
     * call converts its response to a User.
     */
    @DELETE("v3/profiles/avatar")
    suspend fun deleteAvatar(): User

    @DELETE("v3/profiles")
    suspend fun deleteProfile()

    @POST("v3/users/restore-password")
    suspend fun restorePass(@Body restorePassBody: RestorePassBody)

    /**
     * Change password and the SMS or call resend endpoints all post their body and convert the
     * reply to a User.
     */
    @POST("v3/profiles/change-password")
    suspend fun changePassword(@Body body: ChangePasswordBody): User

    @POST("v3/users/sms-resend")
    suspend fun smsResend(@Body body: SmsResendBody): User

    @POST("v3/users/call-resend")
    suspend fun callResend(@Body body: CallResendBody): User

    /**
     * The temporary token travels as a query parameter, whereas CALL_STATUS_METHOD_TAG shows it in
     * the path.
     */
    @GET("v3/users/call-status")
    suspend fun callStatus(@Query("tmp_token") tmpToken: String): User

    /**
     * The page number and page size are both non-null Int, so every request sends both query
     * parameters.
     */
    @GET("v3/galleries/user/{userId}")
    suspend fun photogalleries(
        @Path("userId") userId: Long,
        @Query("page") page: Int,
        @Query("per-page") pageSize: Int
    ): Photogalleries

    @GET("v3/galleries/{galleryId}/photos")
    suspend fun photogalleryImages(@Path("galleryId") galleryId: Int): PhotogalleryImages

    @POST("v3/galleries")
    suspend fun createGallery(@Body photogalleryRequest: NewPhotogalleryRequest)

    /**
     * Argument order does not matter to Retrofit; the body and the `{galleryId}` path value are
     * bound by their annotations alone.
     */
    @PUT("v3/galleries/{galleryId}")
    suspend fun updateGallery(
        @Body photogalleryRequest: NewPhotogalleryRequest,
        @Path("galleryId") galleryId: Int
    )

    @DELETE("v3/galleries/{galleryId}")
    suspend fun deleteGallery(@Path("galleryId") galleryId: Int)

    /**
     * Retrieve messages, chat updates and unread count each post a typed request body and convert
     * the reply to its matching response type.
     */
    @POST("v4/message/retrieve")
    suspend fun retrieveMessages(@Body request: MessagesRequest): MessagesResponse

    @POST("v4/chat-update/get-paginated")
    suspend fun chatUpdates(@Body request: ChatUpdatesRequest): ChatUpdatesResponse

    @POST("v4/chat-update/unread-count")
    suspend fun totalUnreadCount(@Body request: UnreadMessageCountRequest): UnreadCountResponse

    /**
     * Pointer updates, chat hiding, blocking, unblocking and typing are all POSTs whose response
     * bodies are ignored.
     */
    @POST("v4/pointer/update")
    suspend fun updateUnreadPointer(@Body request: UnreadPointerRequest)

    @POST("v4/chat-update/bulk-hide")
    suspend fun deleteChat(@Body request: DeleteChatsRequest)

    @POST("v4/user/block")
    suspend fun blockUser(@Body request: BlockUserRequest)

    @POST("v4/user/unblock")
    suspend fun unblockUser(@Body request: UnblockUserRequest)

    @POST("v4/message/typing")
    suspend fun typing(@Body typingRequest: TypingRequest)

    /**
     * Socket-Id is left out when `socketId` is null, in the same way as the cache-bypass header
     * above.
     */
    @POST("v4/message/send")
    suspend fun sendMessage(
        @Body request: SendMessageRequest,
        @Header("Socket-Id") socketId: String?,
    ): MessageSentResponse

    /**
     * Soft-deletes a message by posting an IdBody; nothing is returned.
     */
    @POST("v4/message/soft-delete")
    suspend fun deleteMessage(@Body request: IdBody)

    @POST("v3/messages/trigger-auto-message")
    suspend fun triggerAutoMessage(@Body body: TriggerMessageRequest)

    @GET("v3/countries")
    suspend fun countries(): List<Country>

    /**
     * Country id goes in the query string as an Int, for example country_id=1.
     */
    @GET("v3/cities/all")
    suspend fun getCities(@Query("country_id") countryId: Int): List<CityEntity>

    @GET("v3/predictions/{id}")
    suspend fun predictions(
        @Path("id") id: Long
    ): Prediction

    /**
     * The body is discarded. Completing normally means a 2xx status, and any other status throws.
     */
    @GET("v3/versions/status")
    suspend fun getStatus()

    /**
     * Calling with no argument uses the Kotlin default, so the request carries with_duplicates=1;
     * passing 0 sends with_duplicates=0.
     */
    @GET("v3/categories/tree")
    suspend fun getCategories(@Query("with_duplicates") withDuplicates: Int = 1): MutableList<CategoryDTO>

    @GET("v3/languages")
    suspend fun getLanguages(): List<Language>

    /**
     * Experiments are fetched with a POST carrying the request body, not with a GET.
     */
    @POST("v3/experiments")
    suspend fun getExperiments(@Body getExperimentsRequest: GetExperimentsRequest): ExperimentsResponse

    /**
     * The form encoding sends the body as url=<link>, with Retrofit percent-encoding the link
     * value.
     */
    @FormUrlEncoded
    @POST("v3/parsers/url")
    suspend fun parseDeepLink(@Field("url") link: String): ParseLinkResponse

    /**
     * Each id becomes its own `userIds[]` parameter, so [3, 9] sends two. An empty list sends the
     * request with no ids at all.
     */
    @GET("v3/users/get-user-status")
    suspend fun getUserStatus(@Query("userIds[]") userIds: List<Long>): List<UserStatus>

    @GET
    suspend fun getRecommendedForUser(
        @Url url: String,
        @QueryMap searchQuery: Map<String, String>
    ): FeedAds

    @GET
    @Headers("NO_HEADERS: NO")
    suspend fun fetchImage(@Url url: String): ResponseBody

    /**
     * The search text is appended as `q` to whatever query `url` already has.
     */
    @GET
    suspend fun getFreedomParamSearch(
        @Url url: String,
        @Query("q") q: String
    ): SearchedParams

    @GET
    suspend fun getSupplierDeliveryForm(
        @Url url: String
    ): DeliveryForm

    /**
     * Returns the raw `Response`, so a non-2xx status does not throw; callers read the status and
     * the error body themselves.
     */
    @POST
    suspend fun sendDeliveryForm(
        @Url url: String,
        @Body body: DeliveryFormBody
    ): Response<ResponseBody>

    /**
     * Unlike the Long ids elsewhere, the ad id here is a String placed directly into the path.
     */
    @GET("freedom/v3/items/get-by-ad-id/{ad_id}")
    suspend fun getFreedomItemById(
        @Path("ad_id") adId: String
    ): AdFreedomItemDTO

    @GET("freedom/v3/profile/statistic")
    suspend fun getSellingStatistics(): FreedomStatistics

    /**
     * A POST whose item id travels as the `id` query parameter; no body is sent and the response
     * is ignored.
     */
    @POST("freedom/v3/items/refund")
    suspend fun refundItem(
        @Query("id") id: String
    )

    @POST("v3/purchases/create-freedom-buyer-order")
    suspend fun createFreedomOrder(
        @Body body: FreedomOrderBody
    ): FreedomOrderResponse

    /**
     * The campaign id fills the path, and the result of the cancel comes back as a
     * PPVCancelResponse.
     */
    @POST("v3/campaigns/cancel/{campaignId}")
    suspend fun cancelCampaign(
        @Path("campaignId") campaignId: Long
    ): PPVCancelResponse

    /**
     * Cancels an order by its path id; the response body is ignored.
     */
    @POST("v3/marketplace/order/cancel/{orderId}")
    suspend fun cancelOrder(
        @Path("orderId") orderId: Long
    )

    /**
     * Favorites are changed per ad through path ids, or cleared all at once. favoriteIds returns
     * the ids currently marked as favorite.
     */
    @DELETE("v3/favorites/delete/{ad_id}")
    suspend fun deleteFavorite(@Path("ad_id") adId: Long)

    @DELETE("v3/favorites/delete/all")
    suspend fun cleanFavorites()

    @POST("v3/favorites/create/{ad_id}")
    suspend fun createFavorite(@Path("ad_id") adId: Long)

    @GET("v3/favorites/ids/my")
    suspend fun favoriteIds(): IdsEntity

    /**
     * Posts an analytics event object as the body of the call-back request.
     */
    @POST("v3/call-backs")
    suspend fun sendCallbackFormRequest(@Body body: AnalyticsInternalEvent)

    /**
     * Retrofit percent-encodes path values by default, so a code containing a slash or a space
     * stays one path segment.
     */
    @POST("v3/codes/apply/{code}")
    suspend fun applyPromoCode(@Path("code") code: String): PromoCodeApiResponse

    /**
     * Both purchase calls post the same SubscriptionPurchaseBody type. This one returns a
     * ResponseStatus, and getSubscriptionPurchase returns a SubscriptionPurchaseId.
     */
    @POST("v3/purchases/pay-campaign-daily")
    suspend fun buySubscription(
        @Body purchaseBody: SubscriptionPurchaseBody
    ): ResponseStatus

    @POST("v3/purchases/create-campaign-daily")
    suspend fun getSubscriptionPurchase(
        @Body purchaseBody: SubscriptionPurchaseBody
    ): SubscriptionPurchaseId

    /**
     * Both values go into the path, so sum=1500 with currency=2 requests
     * v3/accounts/available-sum/1500/currency/2.
     */
    @GET("v3/accounts/available-sum/{sum}/currency/{currency}")
    suspend fun isEnoughBalance(
        @Path("sum") sum: Long,
        @Path("currency") currency: Int
    ): ResponseStatus

    /**
     * A GET with no parameters that returns the daily campaign statistics.
     */
    @GET("v3/campaign-stats/by-user")
    suspend fun geDailyCampaigns(): DailyCampaignsEntity

    /**
     * A GET with no parameters that returns the predefined wallet refill amounts.
     */
    @GET("v3/donation-prices")
    suspend fun getDonationPredefinedReplenishmentAmounts(): WalletRefillPredefinedAmountsDTO

    /**
     * Checks the cart limits for one ad and returns the limits block for that ad page.
     */
    @GET("v3/marketplace/cart/cart/check-limits/{ad_id}")
    suspend fun checkCartLimits(
        @Path("ad_id") adId: Long
    ): AdPageCartLimitsBlockResponse

    /**
     * show_real_list is omitted when null, so only callers that pass a value add the query
     * parameter.
     */
    @GET("v3/marketplace/cart/cart")
    suspend fun getCart(
        @Query("show_real_list") showDeactivated: String?
    ): List<FeedAd>

    /**
     * Both path values are required; the limit type string comes first, then the ad id.
     */
    @GET("v3/marketplace/cart/cart/get-replace/{limit_type}/{ad_id}")
    suspend fun getCartAdsToReplace(
        @Path("limit_type") limitType: String,
        @Path("ad_id") adId: Long
    ): CartAdsForReplaceResponse

    /**
     * Returns just the ids of the ads in the cart, not full ads.
     */
    @GET("v3/marketplace/cart/cart/ids")
    suspend fun getCartAdIds(): List<Long>

    @POST("v3/marketplace/cart/cart/{adId}")
    suspend fun addToCart(@Path("adId") adId: Long)

    /**
     * The `expand` query is sent only when non-null, and the reply is converted to a list of
     * FeedAd.
     */
    @POST("v3/marketplace/cart/cart/{adId}/move-to-favorites")
    suspend fun addToFavoritesFromCart(
        @Path("adId") adId: Long,
        @Query("expand") expand: String?
    ): List<FeedAd>

    /**
     * A POST with no arguments or body whose response body is ignored.
     */
    @POST("v3/marketplace/cart/cart/move-to-favorites")
    suspend fun moveToFavoritesFromCart()

    /**
     * Posts the checkout body and converts the reply to a CheckoutResponse.
     */
    @POST("v3/marketplace/cart/cart/checkout")
    suspend fun cartCheckout(
        @Body body: CheckoutBody
    ): CheckoutResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root, discarding any path
     * part of the base URL.
     */
    @POST("/v3/marketplace/cart/cart/checkout/form")
    suspend fun getCartCheckoutForm(
        @Body body: CheckoutBody
    ): CartCheckoutForm

    /**
     * This path has no second "cart" segment, unlike the other cart endpoints.
     */
    @GET("v3/marketplace/cart/details")
    suspend fun getCartDetails(): CartInfoResponse

    /**
     * The old ad id fills the first path segment and the new one the second, so swapping the
     * arguments reverses the replacement.
     */
    @POST("v3/marketplace/cart/cart/replace/{old_ad_id}/{new_ad_id}")
    suspend fun replaceAdInCart(
        @Path("old_ad_id") oldAdId: Long,
        @Path("new_ad_id") newAdId: Long
    )

    /**
     * The `expand` query is left out when null, and the reply is converted to a list of FeedAd.
     */
    @DELETE("v3/marketplace/cart/cart/{adId}")
    suspend fun removeAdFromCart(
        @Path("adId") adId: Long,
        @Query("expand") expand: String?
    ): List<FeedAd>

    @DELETE("v3/marketplace/cart/cart")
    suspend fun removeAllAdsFromCart()

    /**
     * The suppression only silences the IDE hint to treat a get-prefixed function as a property;
     * it has no effect on the request.
     */
    @Suppress("UsePropertyAccessSyntax")
    @GET("v3/marketplace/cart/cart/limits")
    suspend fun getCartAdsLimits(): CartAdsLimitsEntity

    /**
     * The loyalty and plain campaign builder calls take the same arguments and return the same
     * type, differing only in path. In both, `expand` is omitted when null.
     */
    @GET("v3/campaign-params/ad/{adId}/loyalty")
    suspend fun getCampaignBuilder(
        @Path("adId") adId: Long,
        @Query("expand") expand: String?
    ): PPVCampaignBuilderResponse

    @GET("v3/campaign-params/ad/{adId}")
    suspend fun getCampaignBuilderParams(
        @Path("adId") adId: Long,
        @Query("expand") expand: String?
    ): PPVCampaignBuilderResponse

    /**
     * A GET with no parameters that returns the list of campaign products.
     */
    @GET("v3/campaign-params/products")
    suspend fun getCampaignProducts(): List<CampaignProduct>

    /**
     * Posts the comment under freedom/v3 and converts the reply back to a Comment.
     */
    @POST("freedom/v3/commentaries")
    suspend fun addComment(
        @Body comment: Comment
    ): Comment

    /**
     * The type string is percent-encoded into a single path segment.
     */
    @GET("v3/products/all/{type}")
    suspend fun getPaidFeaturesForAds(
        @Path("type") type: String
    ): PaidFeaturesV2

    /**
     * The supplier purpose, delivery method and stories endpoints are plain GETs with no
     * parameters.
     */
    @GET("v3/marketplace/supplier/purpose")
    suspend fun getPurposes(): List<PurposeEntity>

    @GET("v3/marketplace/supplier/delivery")
    suspend fun getDeliveryMethod(): DeliveryEntity

    @GET("v3/marketplace/supplier/stories")
    suspend fun getStories(): List<OnboardingEntity>

    /**
     * Fetch, decline and submit all convert the reply to a PaymentFailResponse. Decline and submit
     * address one feedback item by the uuid in their path, and only submit sends a body.
     */
    @GET("v3/payment-feedback")
    suspend fun getPaymentFeedback(): PaymentFailResponse

    @POST("v3/payment-feedback/{uuid}/decline")
    suspend fun declineFeedback(
        @Path("uuid") uuid: String
    ): PaymentFailResponse

    @POST("v3/payment-feedback/{uuid}/submit")
    suspend fun submitFeedback(
        @Path("uuid") uuid: String,
        @Body comment: PaymentFeedbackBody
    ): PaymentFailResponse

    @GET("v3/business-profile/profiles/{userId}")
    suspend fun getBusinessProfile(
        @Path("userId") userId: Long
    ): BusinessProfile

    /**
     * Leading slash, so Retrofit resolves it from the host root in the same way as
     * getCartCheckoutForm.
     */
    @Suppress("UsePropertyAccessSyntax")
    @GET("/v3/business-profile/profiles/full")
    suspend fun getCurrentBusinessProfile(): BusinessProfile

    /**
     * Each feature query is dropped when null. Package 7 with dynamicFreeAdsLimit=50 and a null
     * balance sends only features[dynamic_free_ads_limit]=50 to the price path of package 7.
     */
    @GET("v3/business-profile/packages/{id}/price")
    suspend fun getPriceForBusinessProfile(
        @Path("id") packageId: Long,
        @Query("features[dynamic_free_ads_limit]") dynamicFreeAdsLimit: Long?,
        @Query("features[dynamic_wallet_balance]") dynamicWalletBalance: Long?
    ): PackagePrice

    /**
     * The href is used as the whole request URL, so pagination links from the previous page can be
     * passed straight back in.
     */
    @GET()
    suspend fun getPaginatedBusinessProfiles(
        @Url href: String
    ): PaginatedBusinessAccounts

    /**
     * The trailing slash in the path is kept, and the page size goes in the per-page query.
     */
    @GET("v3/business-profile/packages/")
    suspend fun getBusinessProfilePlans(
        @Query("per-page") pageSize: Int
    ): BusinessProfilePlans

    /**
     * The logo and cover uploads expect a self-named multipart part, as in updateAvatar, and
     * return the stored image id.
     */
    @Multipart
    @POST("v3/business-profile/media/logo")
    suspend fun uploadBusinessLogo(
        @Part body: MultipartBody.Part
    ): ImageId

    @Multipart
    @POST("v3/business-profile/media/cover")
    suspend fun uploadBusinessCover(
        @Part body: MultipartBody.Part
    ): ImageId

    @GET("v3/business-profile/features/loyalty-system")
    suspend fun getLoyaltyFeatures(): Features

    /**
     * The package id goes in the path and the chosen features in the body; the activated profile
     * is returned.
     */
    @POST("v3/business-profile/profiles/package/{packageId}")
    suspend fun activateBusinessProfile(
        @Path("packageId") packageId: Long,
        @Body featuresRequest: FeaturesRequest
    ): BusinessProfile

    /**
     * Sends the same FeaturesRequest type as activation, but as a PUT with no package id.
     */
    @PUT("v3/business-profile/features/loyalty-system")
    suspend fun editBusinessFeatures(
        @Body featuresRequest: FeaturesRequest
    ): BusinessProfile

    /**
     * Returns the feature set of the user whose id fills the path.
     */
    @GET("v3/business-profile/features/user/{userId}")
    suspend fun getProfileFeatures(
        @Path("userId") userId: Long
    ): Features

    /**
     * Sends a CV as a response to an ad; both ids go into the path and nothing is returned.
     */
    @POST("v4/message/send-response/adid/{adId}/resumeid/{cvId}")
    suspend fun sendCVToAd(
        @Path("adId") adId: Long,
        @Path("cvId") cvId: Long
    )

    /**
     * The url defines the whole request, and the reply is converted to FeedAds.
     */
    @GET
    suspend fun getUserCVSForAd(
        @Url url: String
    ): FeedAds

    /**
     * Posts the modal entity as the body; the response body is ignored.
     */
    @POST("v3/user-modals")
    suspend fun sendUserModals(
        @Body body: ModalEntityRequest
    )

    /**
     * Returns only the ids of blocked users, as Long values.
     */
    @GET("v4/user/blocked-list")
    suspend fun userBlockedList(): List<Long>
}
