/*
 * Turns a URL or a server-supplied action into a typed DeepLink, and checks ad-view campaign links
 * against the signed-in user. parseUrl is the URL entry point: it first resolves links on the
 * known hosts through Firebase Dynamic Links, records campaign data from the resulting URL, asks
 * the server to parse it, and then maps the returned type and payload through getDeepLink. The
 * other public entry points already hold a payload and type, so they go straight to getDeepLink
 * through createDeepLink. getDeepLink turns failures inside its branches, other than cancellation,
 * into an UnknownDeepLink instead of throwing.
 */
package classifieds.yalla.features.splash.link.deeplink

import android.net.Uri
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.deeplink.data.model.DeepLink
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.deeplink.data.model.Payload
import classifieds.yalla.deeplink.data.model.SingUpDeepLink
import classifieds.yalla.features.ad.AdOperations
import classifieds.yalla.features.feed.AdModel
import classifieds.yalla.features.freedom.suppliers.purpose.models.SupplierFlowDeepLink
import classifieds.yalla.features.messenger.data.deeplink.ChatDeepLink
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.profile.cart.limits.models.CartLimitDeepLink
import classifieds.yalla.features.splash.link.AdViewCampaignLink
import classifieds.yalla.features.splash.link.EmptyLink
import classifieds.yalla.features.tracking.v2.provider.campaign.CampaignTrackingOperations
import classifieds.yalla.filter.domain.use_case.FilterSaveFilterDtoUseCase
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import dispatchers.CoroutineDispatchers
import app.filter.mapping.toFilterModel
import app.user.query.DeeplinkHandler
import linkparsing.DeepLinkOperations2
import app.resources4.StringResources
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Serves both DeepLinkOperations2 and DeeplinkHandler callers, so several public methods are thin
 * aliases of createDeepLink or parseUrl.
 */
class DeepLinkOperations(
    private val apiManager: APIManager,
    private val campaignTrackingOperations: CampaignTrackingOperations,
    private val mapFilterUseCase: FilterSaveFilterDtoUseCase,
    private val adOperations: AdOperations,
    private val userStorage: UserStorage,
    private val resStorage: LocalizedResources,
    private val coroutineDispatchers: CoroutineDispatchers
) : DeepLinkOperations2, DeeplinkHandler {

    companion object {
        private val knownHosts = arrayOf("app-links.example", "page-links.example")
    }

    /**
     * Moves the ad fetch onto the IO dispatcher so the "ad" branch of getDeepLink can call it from
     * any coroutine context.
     */
    private suspend fun getAd(adId: Long, myAd: Boolean): AdModel {
        return withContext(coroutineDispatchers.io()) {
            adOperations.getAdById(adId, myAd)
        }
    }

    /**
     * Exceptions from the server call are not caught here or in parseUrl. Only failures inside
     * getDeepLink's branches become an UnknownDeepLink.
     */
    private suspend fun internalParseLink(url: String): DeepLink {
        val response = apiManager.parseDeepLink(url)
        return getDeepLink(
            url,
            response.data.title,
            response.data.payload,
            response.data.type
        )
    }

    /**
     * Builds the link class for the type string and copies title, url and messageDetails into it.
     * Branches that need more data read it from the payload, and some do further suspending work:
     * fetching the ad or mapping the filter.
     */
    override suspend fun getDeepLink(
        url: String,
        title: String?,
        payload: Payload,
        type: String
    ): DeepLink {
        return try {
            // Both "search" and "category_tree" produce a SearchAdDeepLink whose type is fixed to
            // "search". "custom_feed" ignores title and url, using null and payload.customFeedUrl
            // instead. "file_download" falls back to an empty string when payload.url is null. An
            // unrecognised type becomes an UnknownDeepLink whose title is the localized "not
            // supported by this app version" text.
            when (type) {
                "post_ad" -> PostAdDeepLink(title, url, type, payload.messageDetails)
                "close" -> CloseDeepLink(title, url, type, payload.messageDetails)
                "favorite_page" -> FavoritesDeepLink(title, url, type, payload.messageDetails)
                "callback" -> CallbackDeepLink(title, url, type, payload.messageDetails)
                "following_page" -> FollowingDeepLink(title, url, type, payload.messageDetails)
                "home" -> HomeDeepLink(title, url, type, payload.messageDetails)
                "login" -> LoginDeepLink(title, url, type, payload.messageDetails)
                "sign_up" -> SingUpDeepLink(title, url, type, payload.messageDetails)
                "my_active" -> MyActiveAdsDeepLink(title, url, type, payload.messageDetails)
                "ppv" -> PPVDeepLink(
                    title,
                    url,
                    payload.adId!!,
                    payload.categoryId,
                    type,
                    payload.messageDetails
                )
                "ad" -> AdDeepLink(
                    title, url,
                    getAd(payload.adId!!, myAd = true),
                    type, payload.messageDetails
                )
                "message" -> ChatDeepLink(
                    title, url,
                    payload.chatUserFrom!!, payload.chatUserTo!!, payload.adId,
                    type, payload.messageDetails
                )
                "profile" -> SellerProfileDeepLink(
                    title, url,
                    payload.userId!!, type, payload.messageDetails
                )
                "settings" -> SettingsDeepLink(title, url, type, payload.messageDetails)
                "cart" -> CartDeepLink(title, url, type, payload.messageDetails)
                "send" -> SendDeepLink(title, url, type, payload.messageDetails)
                "messenger" -> ChatsDeepLink(title, url, type, payload.messageDetails)
                "my_chats" -> MyChatsDeepLink(title, url, type, payload.messageDetails)
                "my_sold" -> MySoldAdsDeepLink(title, url, type, payload.messageDetails)
                "my_waitingpayment" -> MyWaitingPaymentAdsDeepLink(
                    title,
                    url,
                    type,
                    payload.messageDetails
                )
                "edit_ad" -> EditAdDeepLink(
                    title,
                    url,
                    payload.adOwner!!,
                    payload.adId!!,
                    type,
                    payload.messageDetails
                )
                "search", "category_tree" -> mapSearchLink(title, url, payload)
                "wallet" -> WalletDeepLink(title, url, type, payload.messageDetails)
                "category_menu" -> CategoryMenuDeepLink(
                    title,
                    url,
                    type,
                    payload.messageDetails,
                    mapFilterUseCase.execute(payload.filter!!, false).toFilterModel()
                )
                "business_profile" -> ProfileManagementDeepLink(
                    title,
                    url,
                    type,
                    payload.messageDetails
                )
                "loyalty_speed_up" -> LoyaltySpeedUpDeepLink(
                    300059,
                    title,
                    url,
                    type,
                    payload.messageDetails
                )
                "loyalty" -> LoyaltyClubDeepLink(title, url, type, payload.messageDetails)
                "send_message" -> SendCommandMessageDeepLink(
                    title,
                    url,
                    payload.messageText!!,
                    payload.messageType!!,
                    payload.messageDetails,
                    type
                )
                "efficiency" -> EfficiencyDeepLink(title, url, type, payload.messageDetails)
                "custom_feed" -> CustomFeedLink(
                    null,
                    payload.customFeedUrl,
                    type,
                    mapFilterUseCase.execute(payload.filter!!, false).toFilterModel(),
                    payload.messageDetails
                )
                "open_filter" -> OpenFilterDeepLink(
                    title,
                    url,
                    type,
                    payload.messageDetails,
                    mapFilterUseCase.execute(payload.filter!!, false).toFilterModel()
                )
                "submit" -> SubmitDeepLink(
                    title,
                    url,
                    type,
                    payload.messageDetails,
                    payload.submitUrl!!,
                    payload.nextPageUrl!!
                )
                "forgot_password" -> ForgotPasswordDeepLink(
                    title,
                    url,
                    type,
                    payload.messageDetails
                )
                "next_page" -> NextPageDeepLink(
                    title,
                    url,
                    type, payload.messageDetails,
                    payload.nextPageUrl!!
                )
                "file_download" -> FileDownloadDeepLink(
                    title,
                    url,
                    type, payload.messageDetails,
                    payload.url.orEmpty()
                )
                "supplier_stories" -> SupplierFlowStoriesDeepLink(
                    title,
                    url,
                    type, payload.messageDetails
                )
                "supplier_flow" -> SupplierFlowDeepLink(title, url, type, payload.messageDetails)
                "freedomlimit" -> CartLimitDeepLink(title, url, type, payload.messageDetails)
                else -> UnknownDeepLink(
                    resStorage.getString(StringResources.deeplink__the_action_is_not_supported_by_this_app_version_update_your_app),
                    url,
                    type,
                    payload.messageDetails
                )
            }
        } catch (e: CancellationException) {
            // Rethrown first because the Throwable catch below would otherwise swallow it and turn
            // a cancelled coroutine, for example one cancelled during getAd, into an
            // UnknownDeepLink result.
            throw e
        } catch (t: Throwable) {
            // Any other throwable from a branch lands here, including a missing payload field hit by
            // `!!`, a failed ad fetch or a failed filter mapping. The caller then gets an
            // UnknownDeepLink carrying the cause instead of an exception.
            UnknownDeepLink(
                resStorage.getString(StringResources.deeplink__the_action_is_not_supported_by_this_app_version_update_your_app),
                url,
                type,
                payload.messageDetails,
                t
            )
        }
    }

    /**
     * Null url or buttonText become empty strings, so links built here never carry a null title.
     * getDeepLink returns a non-null DeepLink even though this signature allows null.
     */
    suspend fun createDeepLink(url: String?, buttonText: String?, payload: Payload, type: String): DeepLink? =
        getDeepLink(url.orEmpty(), buttonText.orEmpty(), payload, type)

    /**
     * The isMainDeeplink argument is passed through as the link's title, and appActionType as its
     * type.
     */
    override suspend fun handleDeeplink(action: String?, isMainDeeplink: String?, payload: Payload, appActionType: String): DeepLink? =
        createDeepLink(action, isMainDeeplink, payload, appActionType)

    suspend fun resolve(url: String?, title: String?, payload: Payload, type: String): DeepLink? =
        createDeepLink(url, title, payload, type)

    suspend fun handle(url: String?, title: String?, payload: Payload, type: String): DeepLink? =
        createDeepLink(url, title, payload, type)

    /**
     * Same as parseUrl. Kept as an overload of the four-argument resolve, which takes an already
     * parsed payload instead.
     */
    suspend fun resolve(url: String): DeepLink = parseUrl(url)

    suspend fun parseDeepLink(url: String): DeepLink = parseUrl(url)

    /**
     * The filter is required here. If payload.filter is null, `!!` throws and the calling catch in
     * getDeepLink returns an UnknownDeepLink.
     */
    private suspend fun mapSearchLink(title: String?, url: String, payload: Payload): DeepLink {
        return SearchAdDeepLink(
            title,
            url,
            mapFilterUseCase.execute(payload.filter!!, false).toFilterModel(),
            type = "search",
            eventDetails = payload.messageDetails
        )
    }

    /**
     * Bridges the callback-based Firebase task into a suspend call. Success with no link data and
     * a task failure both resume with a FirebaseLinkException, which parseUrl does not catch. On
     * success the coroutine resumes with the string form of the resolved deep link.
     */
    private suspend fun resolveDynamicLink(url: String): String {
        return suspendCancellableCoroutine { continuation: CancellableContinuation<String> ->
            FirebaseDynamicLinks.getInstance()
                .getDynamicLink(Uri.parse(url))
                .addOnSuccessListener { pendingDynamicLinkData ->
                    pendingDynamicLinkData?.let { continuation.resume("${it.link}") }
                        ?: continuation.resumeWithException(FirebaseLinkException())
                }
                .addOnFailureListener { exception ->
                    continuation.resumeWithException(FirebaseLinkException(exception))
                }
        }
    }

    suspend fun parseUrl(url: String): DeepLink {
        var finalUrl = url
        if (isSupportedHost(url))
            finalUrl = resolveDynamicLink(url)
        // Not reached if resolution throws, so a failed dynamic link records no campaign.
        campaignTrackingOperations.setCampaignFromUrl(finalUrl)
        return internalParseLink(finalUrl)
    }

    /**
     * Returns an EmptyLink when there is no signed-in user, without any network call. Otherwise it
     * fetches the ad with myAd set to true and returns a copy of the campaign link carrying that
     * ad. Unlike getAd, this fetch runs on the caller's dispatcher.
     */
    suspend fun processAdViewCampaignLink(deeplink: AdViewCampaignLink): Link {
        //allow process ads view only for authorized user (only own ads)
        if (userStorage.hasUser().not()) return EmptyLink()
        //check if the add belongs to this user
        val adModel = adOperations.getAdById(deeplink.adId, true)
        // An ad the server reports as not the user's own also yields an EmptyLink, so both
        // rejection paths look the same to the caller.
        return if (adModel.isMyAd) deeplink.copyWithAdModel(adModel) else EmptyLink()
    }

    /**
     * Alias kept for callers that use the resolve naming.
     */
    suspend fun resolveCampaignLink(deeplink: AdViewCampaignLink): Link = processAdViewCampaignLink(deeplink)

    /**
     * Decides whether parseUrl must resolve the URL through Firebase before sending it to the
     * server.
     */
    private fun isSupportedHost(url: String): Boolean {
        return try {
            val httpUrl = url.toHttpUrlOrNull() ?: return false
            knownHosts.contains(httpUrl.host)
        } catch (ignored: Throwable) {
            // Any parsing error is treated as "not a known host", so the URL goes to the server
            // unresolved instead of failing parseUrl.
            false
        }
    }
}
