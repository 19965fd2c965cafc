/*
 * Turns FCM push payloads, given as string maps or intent extras, into FCMUIData, and manages the
 * device push token. The numeric type "t" is parsed once and drives the link, priority, icon and
 * action buttons; parseExtras copies a few Bundle keys into a map and goes through parseData.
 * shouldShowNotification and showNotificationOnUi gate and post display, consulting a feature flag
 * and per-section settings only for chat pushes. The token is obtained from Firebase through a
 * suspended callback, sent to the API by updateToken, and the server-returned value is then saved
 * in FCMTokenStorage and handed to the Adjust handler. Numeric or text keys that fail to parse are
 * logged, tracked and treated as absent.
 */
package classifieds.yalla.features.notification.fcm

import app.adjust.AdjustPushTokenHandler
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import classifieds.yalla.app.RunOnUIThreadInteractor
import classifieds.yalla.data.api.APIManager
import classifieds.yalla.deeplink.data.model.Link
import classifieds.yalla.domain.use_case.NotificationIssueAnalytics
import classifieds.yalla.feature_flag.CompositeFlagStateResolver
import classifieds.yalla.feature_flag.model.flag.FeatureFlag
import classifieds.yalla.features.messenger.data.fcm.ChatMessageFCMLink
import classifieds.yalla.features.settings.notifications.NotificationSettingsOperations
import classifieds.yalla.features.splash.link.AbandonedOrderLink
import classifieds.yalla.features.splash.link.AdPublishedLink
import classifieds.yalla.features.splash.link.AdPublishedNoPhotoLink
import classifieds.yalla.features.splash.link.AdPublishedWithPhotoLink
import classifieds.yalla.features.splash.link.AdRejectedLink
import classifieds.yalla.features.splash.link.AdViewCampaignChangedCategoryLink
import classifieds.yalla.features.splash.link.AdViewCampaignCompensationLink
import classifieds.yalla.features.splash.link.AdViewCampaignEndedLink
import classifieds.yalla.features.splash.link.AdViewCampaignStartedLink
import classifieds.yalla.features.splash.link.CampaignPushURLLink
import classifieds.yalla.features.splash.link.CartPushLink
import classifieds.yalla.features.splash.link.CompletePostingLink
import classifieds.yalla.features.splash.link.DeactivateIn14DaysLink
import classifieds.yalla.features.splash.link.DeactivateIn1DaysLink
import classifieds.yalla.features.splash.link.DeactivateIn7DaysLink
import classifieds.yalla.features.splash.link.EfficiencyPushLink
import classifieds.yalla.features.splash.link.EmptyLink
import classifieds.yalla.features.splash.link.FreePushAvailableLink
import classifieds.yalla.features.splash.link.FreePushConfirmationLink
import classifieds.yalla.features.splash.link.HighlightConfirmationLink
import classifieds.yalla.features.splash.link.ItemSoldLink
import classifieds.yalla.features.splash.link.LoyaltyClubPushLink
import classifieds.yalla.features.splash.link.LoyaltyUpgradePushLink
import classifieds.yalla.features.splash.link.PaidPushConfirmationLink
import classifieds.yalla.features.splash.link.RecommendedAdsPushLink
import classifieds.yalla.features.splash.link.SearchesSubscriptionsLink
import classifieds.yalla.features.splash.link.TrackingAdPriceLink
import classifieds.yalla.features.splash.link.VipConfirmationLink
import classifieds.yalla.features.splash.link.VipExpiresLink
import classifieds.yalla.features.splash.link.WalletPushLink
import classifieds.yalla.features.splash.link.shortcuts.ProfileShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.ProfileUpgradeShortcutLink
import classifieds.yalla.loyalty_presentation.model.LoyaltyLevelMode
import classifieds.yalla.model3.push.UpdatePushTokenBody
import classifieds.yalla.model3.push.UpdatePushTokenResponse
import classifieds.yalla.shared.isGoogleServicesAvailable
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.data.network.ErrorLogger
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import app.logging.AppLogger
import app.resources2.DrawableIds
import app.resources4.StringResources

/**
 * Holds no mutable state of its own; the token lives in the injected FCMTokenStorage and the
 * Adjust handler, so every token method reads and writes through them.
 */
class FCMOperations(
        private val context: Context,
        private val apiManager: APIManager,
        private val trackNotificationIssueUseCase: NotificationIssueAnalytics,
        private val preferences: FCMTokenStorage,
        private val storage: FCMStorage,
        private val analytics: FCMAnalytics,
        private val errorLogger: ErrorLogger,
        private val flagResolver: CompositeFlagStateResolver,
        private val stringResStorage: LocalizedResources,
        private val notificationSettingsOperations: NotificationSettingsOperations,
        private val notificationHelper: FcmNotificationHelper,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val runOnUIThreadInteractor: RunOnUIThreadInteractor,
        private val adjustPushTokenInteractor: AdjustPushTokenHandler
) {

    /**
     * The link is built once and also passed to the action builders, so buttons can reuse it.
     * Example: {"t":"24","aid":"5"} gives AdViewCampaignEndedLink(5, null, null), priority 1, the
     * general icon, a first button to WalletPushLink and a second button to that campaign-ended
     * link.
     */
    fun parseData(data: Map<String, String>): FCMUIData {
        val type = data.getType()
        val link = buildLink(type, data)
        return FCMUIData(
                pushType = type,
                link = link,
                priority = getNotificationFlags(type),
                smallIconResId = getIconRes(type),
                pushData = buildPushData(data),
                pushActionDataFirst = buildWalletAction(type, link),
                pushActionDataSecond = buildPromoteAction(type, link)
        )
    }

    // Maps the numeric push type ("t") to the link the notification opens
    private fun buildLink(type: Int, data: Map<String, String>): Link {
        // Type 0, which comes from a missing or unparsable "t", and unlisted values such as 28, 30
        // and 31 fall to EmptyLink. Each aid-based type also yields EmptyLink when "aid" is
        // missing or not a number, while 18, 26, 27 and 32 to 36 need no payload keys.
        return when (type) {
            1 -> data.getAid()?.let { CompletePostingLink(adId = it) } ?: EmptyLink()
            2 -> data.getAid()?.let { AdPublishedNoPhotoLink(adId = it) } ?: EmptyLink()
            3 -> data.getAid()?.let { AdPublishedWithPhotoLink(adId = it) } ?: EmptyLink()
            4 -> data.getAid()?.let { AdRejectedLink(adId = it) } ?: EmptyLink()
            5 -> data.getAid()?.let { AdPublishedLink(adId = it) } ?: EmptyLink()
            6 -> data.getAid()?.let { FreePushAvailableLink(adId = it) } ?: EmptyLink()
            7 -> data.getAid()?.let { FreePushConfirmationLink(adId = it) } ?: EmptyLink()
            8 -> data.getAid()?.let { VipConfirmationLink(it) } ?: EmptyLink()
            9 -> data.getAid()?.let { VipExpiresLink(it) } ?: EmptyLink()
            10 -> data.getAid()?.let { PaidPushConfirmationLink(it) } ?: EmptyLink()
            11 -> data.getAid()?.let { HighlightConfirmationLink(it) } ?: EmptyLink()
            12 -> data.getAid()?.let { DeactivateIn14DaysLink(it) } ?: EmptyLink()
            13 -> data.getAid()?.let { DeactivateIn7DaysLink(it) } ?: EmptyLink()
            14 -> data.getAid()?.let { DeactivateIn1DaysLink(it) } ?: EmptyLink()
            15 -> {
                val adId = data.getAdId()
                val userFrom = data.getUserFrom()
                val userTo = data.getUserTo()
                val feedType = data.getFeedType()
                // Only user_from, user_to and feed_type are required; ad_id may be null and is
                // passed on as null. feed_type is read as Long and narrowed to Int.
                if (feedType == null || userFrom == null || userTo == null) EmptyLink()
                else ChatMessageFCMLink(adId, userFrom, userTo, feedType.toInt())
            }
            16 -> data.getAid()?.let { ItemSoldLink(it) } ?: EmptyLink()
            17 -> data.getUrl()?.let { CampaignPushURLLink(it) } ?: EmptyLink()
            18 -> SearchesSubscriptionsLink()
            // Types 19, 20 and 21 all build the same link, keyed by purchase_id rather than aid.
            19 -> data.getPurchaseId()?.let { AbandonedOrderLink(it) } ?: EmptyLink()
            20 -> data.getPurchaseId()?.let { AbandonedOrderLink(it) } ?: EmptyLink()
            21 -> data.getPurchaseId()?.let { AbandonedOrderLink(it) } ?: EmptyLink()
            22 -> data.getAid()?.let { TrackingAdPriceLink(it) } ?: EmptyLink()
            23 -> data.getAid()?.let { AdViewCampaignStartedLink(it) } ?: EmptyLink()
            // price_id and duration_id are optional; if they are missing or not numeric, the link
            // still gets built with nulls.
            24 -> data.getAid()?.let { AdViewCampaignEndedLink(it, data.getPriceId(), data.getDurationId()) } ?: EmptyLink()
            25 -> data.getAid()?.let { AdViewCampaignCompensationLink(it) } ?: EmptyLink()
            26 -> ProfileShortcutLink()
            27 -> ProfileUpgradeShortcutLink()
            29 -> data.getAid()?.let { AdViewCampaignChangedCategoryLink(it) } ?: EmptyLink()
            32 -> RecommendedAdsPushLink()
            33 -> EfficiencyPushLink()
            34 -> CartPushLink()
            35 -> WalletPushLink()
            // Both loyalty types need category_id and current_level. 37 is always BUY. For 38,
            // previous_level defaults to 0, so current 2 with no previous gives UPGRADED, current
            // 2 with previous 3 gives DOWNGRADED, and equal levels also give DOWNGRADED.
            37,
            38 -> {
                val categoryId = data.getCategoryId()
                val _level = data.getCurrentLevel()
                val currentLevel = _level?.toInt()
                if (categoryId == null || currentLevel == null) {
                    EmptyLink()
                } else {
                    val mode: LoyaltyLevelMode = when (type) {
                        37 -> LoyaltyLevelMode.BUY
                        else -> {
                            val previousLevel = data.getPreviousLevel()?.toInt() ?: 0
                            if (currentLevel > previousLevel) {
                                LoyaltyLevelMode.UPGRADED
                            } else {
                                LoyaltyLevelMode.DOWNGRADED
                            }
                        }
                    }

                    LoyaltyUpgradePushLink(mode, currentLevel, categoryId)
                }
            }
            36 -> LoyaltyClubPushLink()
            else -> EmptyLink()
        }
    }

    /**
     * PushData exists only when "section" is present and non-empty; push_name may still be null.
     * Example: section "" returns null, and section "chat" with no push_name returns
     * PushData("chat", null).
     */
    private fun buildPushData(data: Map<String, String>): PushData? {
        val section = data.getSection()
        val pushName = data.getPushName()
        return section?.let {
            if (it.isNotEmpty()) {
                PushData(section = section, pushName = pushName)
            } else {
                null
            }
        }
    }

    /**
     * Priority value passed into FCMUIData: 2 for type 15, 1 for the four ad-view campaign types
     * 23, 24, 25 and 29, and 0 for every other type, including unknown ones.
     */
    private fun getNotificationFlags(type: Int): Int = when (type) {
        15 -> 2
        23,
        24,
        25,
        29 -> 1
        else -> 0
    }

    /**
     * Both cases use the same title. For 24 the button always opens WalletPushLink, whatever link
     * was built; for 35 it reuses the built link, which buildLink makes a WalletPushLink as well.
     */
    private fun buildWalletAction(type: Int, link: Link): PushActionData? {
        return when (type) {
            24 -> {
                PushActionData(
                        title = stringResStorage.getString(StringResources.wallet_replenish_action),
                        link = WalletPushLink()
                )
            }
            35 -> {
                PushActionData(
                        title = stringResStorage.getString(StringResources.wallet_replenish_action),
                        link = link
                )
            }
            else -> null
        }
    }

    /**
     * Only type 24 gets a second button, and it opens the link built for the push. If "aid" was
     * missing, that link is EmptyLink.
     */
    private fun buildPromoteAction(type: Int, link: Link): PushActionData? {
        return when (type) {
            24 -> {
                PushActionData(
                        title = stringResStorage.getString(StringResources.ppv_campaign_promote_btn),
                        link = link
                )
            }
            else -> null
        }
    }

    /**
     * Types not listed, such as 10, 17 to 21 and everything from 23 on except 35, use the general
     * icon; 35 shares the item-sold icon.
     */
    private fun getIconRes(type: Int): Int {
        return when (type) {
            1 -> DrawableIds.ic_complete_posting_notification
            2 -> DrawableIds.ic_add_published_no_photo_notification
            3 -> DrawableIds.ic_ad_published_with_photo_notification
            4 -> DrawableIds.ic_ad_rejected_notification
            5 -> DrawableIds.ic_ad_published_with_photo_notification
            6 -> DrawableIds.ic_free_push_available_notification
            7 -> DrawableIds.ic_free_push_available_notification
            8 -> DrawableIds.ic_vip_confirmation_notification
            9 -> DrawableIds.ic_vip_confirmation_notification
            11 -> DrawableIds.ic_highlited_confirmation_notification
            12 -> DrawableIds.ic_ad_deactivated_notification
            13 -> DrawableIds.ic_ad_deactivated_notification
            14 -> DrawableIds.ic_ad_deactivated_notification
            15 -> DrawableIds.ic_new_message_notification
            16 -> DrawableIds.ic_item_sold_notification
            22 -> DrawableIds.ic_tracing_price_notification
            35 -> DrawableIds.ic_item_sold_notification
            else -> DrawableIds.ic_general_notification
        }
    }

    private fun Map<String, String>.getAid(): Long? = getLongParam("aid")
    private fun Map<String, String>.getUserFrom(): Long? = getLongParam("user_from")
    private fun Map<String, String>.getUserTo(): Long? = getLongParam("user_to")
    private fun Map<String, String>.getFeedType(): Long? = getLongParam("feed_type")
    private fun Map<String, String>.getPurchaseId(): Long? = getLongParam("purchase_id")
    private fun Map<String, String>.getAdId(): Long? = getLongParam("ad_id")
    private fun Map<String, String>.getPriceId(): Long? = getLongParam("price_id")
    private fun Map<String, String>.getDurationId(): Long? = getLongParam("duration_id")
    private fun Map<String, String>.getCategoryId(): Long? = getLongParam("category_id")
    private fun Map<String, String>.getCurrentLevel(): Long? = getLongParam("current_level")
    private fun Map<String, String>.getPreviousLevel(): Long? = getLongParam("previous_level")

    /**
     * A missing key gives null without logging. A non-numeric value makes toLong throw, which is
     * logged, tracked and turned into null. Example: "aid":"abc" gives null, so buildLink returns
     * EmptyLink.
     */
    private fun Map<String, String>.getLongParam(key: String): Long? {
        return try {
            get(key)?.toLong()
        } catch (th: Throwable) {
            AppLogger.logWarning("FCM_TAG", "Failed to get $key")
            trackNotificationIssueUseCase.logNotificationIssue(th, "Failed to get $key")
            null
        }
    }

    private fun Map<String, String>.getUrl(): String? = getStringParam("url")
    private fun Map<String, String>.getSection(): String? = getStringParam("section")
    private fun Map<String, String>.getPushName(): String? = getStringParam("push_name")

    /**
     * Returns the raw string unchanged, with no trimming, so an empty value stays "" and is not
     * turned into null.
     */
    private fun Map<String, String>.getStringParam(key: String): String? {
        return try {
            get(key)
        } catch (th: Throwable) {
            AppLogger.logWarning("FCM_TAG", "Failed to get $key")
            trackNotificationIssueUseCase.logNotificationIssue(th, "Failed to get $key")
            null
        }
    }

    /**
     * A missing "t" quietly gives 0, and a non-numeric one is logged and also gives 0. Either way
     * parseData produces EmptyLink, priority 0 and the general icon.
     */
    private fun Map<String, String>.getType(): Int {
        return try {
            get("t")?.toInt() ?: 0
        } catch (th: Throwable) {
            AppLogger.logWarning("FCM_TAG", "Failed to getType")
            trackNotificationIssueUseCase.logNotificationIssue(th, "Failed to getType")
            0
        }
    }

    /**
     * Only "t", "aid" and "url" are copied, which matches the map's initial capacity of 3. Keys
     * such as user_from, section or category_id are dropped, so a chat or loyalty type arriving
     * this way builds EmptyLink and no PushData.
     */
    fun parseExtras(extras: Bundle): FCMUIData {
        val data: HashMap<String, String> = HashMap(3)

        // Extras may hold the type as Long, Int or String; each is turned into its decimal string
        // so getType can parse it, and any other type is skipped.
        val t = extras["t"]
        val tValue = when (t) {
            is Long, is Int -> t.toString()
            is String -> t
            else -> null
        }
        tValue?.also { value ->
            data["t"] = value
        }

        if (extras.containsKey("aid")) {
            val aid = extras["aid"]
            val aidValue = when (aid) {
                is Long, is Int -> aid.toString()
                is String -> aid
                else -> null
            }

            aidValue?.also { value ->
                data["aid"] = value
            }
        }

        if (extras.containsKey("url")) {
            // An explicit null url is stored as "", and getUrl returns "" rather than null, so
            // type 17 still builds a CampaignPushURLLink.
            data["url"] = extras.getString("url") ?: ""
        }

        return parseData(data)
    }

    /**
     * A failure to reach or use the NotificationManager is logged and not rethrown.
     */
    fun cancelAllNotifications() {
        try {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        } catch (th: Throwable) {
            AppLogger.logExceptionWithMessage(th, "Failed to cancelAll notifications")
        }
    }

    /**
     * With the flag off, every push is shown. With it on, only chat links are checked, keyed by
     * pushName rather than section, with "" when absent. runBlocking holds the calling thread
     * until the settings lookup returns.
     */
    fun shouldShowNotification(data: FCMUIData): Boolean {
        val notificationsSettingsEnabled = flagResolver.isEnabled(FeatureFlag.NOTIFICATIONS_SETTINGS)
        if (!notificationsSettingsEnabled) {
            return true
        }
        return when (data.link) {
            is ChatMessageFCMLink -> {
                runBlocking {
                    val section: String = data.pushData?.pushName ?: ""
                    notificationSettingsOperations.isNotificationTurnOn(section)
                }
            }
            else -> true
        }
    }

    /**
     * Uses the context passed in, not the constructor one, and returns right after posting, before
     * the notification is actually shown.
     */
    fun showNotificationOnUi(context: Context, title: String?, message: String, uiData: FCMUIData) {
        runOnUIThreadInteractor.post {
            notificationHelper.showNotification(context, title, message, uiData)
        }
    }

    /**
     * Bridges the Firebase Task callback to the coroutine in fetchRegistrationToken. Success is
     * checked on the captured task, which is the same task that gets passed in. A failed task
     * resumes the continuation with its exception, and a null result resumes with "", which the
     * caller treats as no token.
     */
    private class RegistrationTokenListener(
            private val task: Task<String>,
            private val continuation: CancellableContinuation<String?>
    ) : OnCompleteListener<String> {
        override fun onComplete(instanceIdResult: Task<String>) {
            if (!task.isSuccessful) {
                AppLogger.logWarning("FCM_TAG", "getInstanceId failed : ${this.task.exception}")
                continuation.resumeWithException(this.task.exception!!)
                return
            }
            instanceIdResult.result?.also { token ->
                AppLogger.logWarning("FCM_TAG", "FCM Registration Token: $token")
                continuation.resume(token)
            } ?: continuation.resume("")
        }
    }

    /**
     * Nothing happens when the token matches the stored one. Otherwise the stored and Adjust
     * tokens are cleared first, and fetchRegistrationToken then asks Firebase for its current
     * token; the token passed in is only logged. Any throwable escaping the fetch is reported, not
     * rethrown.
     */
    suspend fun onNewToken(token: String) {
        AppLogger.logWarning("FCM_TAG", "onNewToken : $token")
        val storedToken = preferences.getFcmToken()
        if (token == storedToken) return
        preferences.clearFcmToken()
        adjustPushTokenInteractor.clearPushToken()
        try {
            fetchRegistrationToken()
            AppLogger.logWarning("FCM_TAG", "registrationToken : $token")
        } catch (th: Throwable) {
            RxErrorReporter.reportError(th, RxCrimeScene.create())
        }
    }

    suspend fun fetchRegistrationToken() {
        // Suspends until Firebase's listener answers, or resumes at once with "" when Google
        // services are unavailable. A failed task is reported here and the method returns early
        // without touching the stored token.
        val token: String = try {
            suspendCancellableCoroutine<String?> { continuation ->
                if (context.isGoogleServicesAvailable()) {
                    val task = FirebaseMessaging.getInstance().token
                    task.addOnCompleteListener(RegistrationTokenListener(task, continuation))
                } else {
                    continuation.resume("")
                }
            }
        } catch (th: Throwable) {
            RxErrorReporter.reportError(errorLogger.mapError(th, "Firebase get InstanceId"), RxCrimeScene.create())
            null
        } ?: return

        // An empty token skips the API call. If updateToken fails, the stored and Adjust tokens
        // are cleared, so that the next sendNewToken sees no stored token and fetches again;
        // errors during that clearing are only reported.
        if (token.isNotEmpty()) {
            try {
                updateToken(token)
                AppLogger.logWarning("FCM_TAG", "FCM token added: $token")
            } catch (th: Throwable) {
                try {
                    preferences.clearFcmToken()
                    adjustPushTokenInteractor.clearPushToken()
                } catch (th: Throwable) {
                    RxErrorReporter.reportError(errorLogger.mapError(th, "Firebase get InstanceId"), RxCrimeScene.create())
                }
            }
        }
    }

    /**
     * Resends only an existing stored token. Unlike sendNewToken, exceptions from updateToken
     * reach the caller.
     */
    suspend fun updateStoredToken() {
        val token = preferences.getFcmToken()
        token?.run { updateToken(this) }
    }

    /**
     * Runs on the IO dispatcher. It reports the current permission state only when storage says
     * tracking is due, and postpones it only after the event has been tracked.
     */
    suspend fun trackAreNotificationsEnabled() = withContext(coroutineDispatchers.io()) {
        if (storage.isNeedTrackAreNotificationsEnabled()) {
            val isEnabled = storage.areNotificationsEnabled()
            analytics.trackNotificationPermissionChanged(isEnabled)
            storage.postponeAreNotificationsEnabledTracking()
        }
    }

    /**
     * With no stored token it goes through the full Firebase fetch. With a stored one it resends
     * that token, swallows any failure and keeps the stored value.
     */
    suspend fun sendNewToken() {
        val token = preferences.getFcmToken()
        if (token == null) {
            fetchRegistrationToken()
        } else {
            try {
                updateToken(token)
            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Saves the token returned by the server, not the argument, and updates storage and Adjust
     * only after the API call succeeds. If the call throws, nothing is saved, and the caller
     * decides whether to clear or ignore.
     */
    suspend fun updateToken(token: String): UpdatePushTokenResponse {
        val data = UpdatePushTokenBody(token)
        val response = apiManager.updatePushToken(data)
        preferences.saveFcmToken(response.token)
        adjustPushTokenInteractor.setPushToken(response.token)
        return response
    }
}
