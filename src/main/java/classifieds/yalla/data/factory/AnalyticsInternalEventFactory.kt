/*
 * Builds analytics event records from screen source fields, optional ad data and caller-supplied
 * details, adding push, message and identity state that callers set on the mutable fields. create
 * copies those fields into the details map, takes numeric ids from opt first and from details
 * second, and stamps the event with the OS tag, connection type and current time. For an event
 * with no label, create first calls generateSessionHash, which clears the push and message fields
 * before they are read. The device id is read once, at construction.
 */
package classifieds.yalla.data.factory

import session.AnalyticsSessionHashGenerator
import android.content.Context
import android.os.Build
import android.provider.Settings
import classifieds.yalla.data.model.AnalyticsInternalEvent
import classifieds.yalla.data.model.AnalyticsOptFields
import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.platform.model.ConnectionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnalyticsInternalEventFactory(
    context: Context,
    private val sessionHashGenerator: AnalyticsSessionHashGenerator
) {
    /**
     * Push and message fields are copied into the details of every event until generateSessionHash
     * clears them.
     */
    var pushName: String? = null
    var messageEventId: String? = null
    var messageAppActionType: String? = null
    var govIdentity: Boolean? = null
    private var osVersion: String? = null
    /**
     * Starts as the unknown connection id; each event carries whatever value was assigned last.
     */
    var connection: String = ConnectionType.Unknown.id

    private val deviceId: String = context.getAndroidId()

    @Suppress("LongParameterList")
    suspend fun create(
        sourceType: String?,
        sourceSection: String?,
        sourceScreen: String?,
        sourceItem: String?,
        sourceAction: String?,
        experimentId: String?,
        eventLabel: String?,
        parentId: Long?,
        position: Int?,
        eventInitiator: String?,
        eventName: String?,
        opt: AnalyticsOptFields?,
        govIdentity: Boolean?,
        userId: String?,
        appVersion: String?,
        eventDetails: Map<String, String>?
    ): AnalyticsInternalEvent {
        // The generated hash itself is not used here; the call resets the push/message state
        if (eventLabel == null) {
            generateSessionHash()
        }

        val details = eventDetails?.toMutableMap() ?: mutableMapOf()

        pushName?.let { details["push_name"] = it }
        messageAppActionType?.let { details["message_app_action_type"] = it }
        messageEventId?.let { details["message_event_id"] = it }

        // The parameter only decides whether to add the entry; the value written comes from the
        // field, so nothing is added while the field is null.
        if (govIdentity == true) {
            this.govIdentity?.let { details["gov_identity"] = it.toString() }
        }

        val osVer = getOsVersion()

        // Keeps the text before the first underscore, so "5.2.1_beta" becomes "5.2.1"; a null
        // version becomes an empty string.
        val appVer = appVersion?.firstSegment().orEmpty()
        return AnalyticsInternalEvent(
            userId = userId?.toLongOrNull(),
            environment = getEnvironment(),
            appVersion = appVer,
            userAgent = osVer,
            categoryId = opt?.categoryId ?: details["category_id"]?.toLong(),
            adId = opt?.adId ?: details["ad_id"]?.toLong(),
            eventName = eventName.orEmpty(),
            label = eventLabel,
            eventInitiator = eventInitiator.orEmpty(),
            sourceName = buildSourceId(sourceType, sourceSection, sourceScreen, sourceItem, sourceAction),
            eventDetails = details,
            timestamp = getTimestamp(),
            cityId = opt?.cityId ?: details["city_id"]?.toLong(),
            experimentId = experimentId,
            internetConnection = connection,
            // The event model has no user hash or country; the session hash is the current one.
            userHash = null,
            sessionHash = DisplayInfo.getSessionId(),
            countryId = null,
            hasPPVCampaign = opt?.hasPPVCampaign ?: false
        )
    }

    fun buildSourceId(
        sourceType: String?,
        sourceSection: String?,
        sourceScreen: String?,
        sourceItem: String?,
        sourceAction: String?
    ): String {
        // There are always five colon-separated slots, and nulls become empty: type "ad", action
        // "click" and the rest null give "android:ad:::click".
        return "android:" +
            (sourceType.orEmpty()) + ":" +
            (sourceSection.orEmpty()) + ":" +
            (sourceScreen.orEmpty()) + ":" +
            (sourceItem.orEmpty()) + ":" +
            (sourceAction.orEmpty())
    }

    private fun getEnvironment(): String {
        return "prod"
    }

    private fun getOsVersion(): String {
        // Cached after the first call, for example "android_33" on API 33.
        if (osVersion == null) osVersion = "android_${Build.VERSION.SDK_INT}"
        return osVersion ?: ""
    }

    private fun getTimestamp(): Long = System.currentTimeMillis()

    /**
     * Runs on the Default dispatcher and returns whatever the generator returns.
     */
    suspend fun generateSessionHash() = withContext(Dispatchers.Default) {
        messageEventId = null
        messageAppActionType = null
        pushName = null
        sessionHashGenerator.generate()
    }

    // Not named getDeviceId: Context has its own getDeviceId() (virtual device id) that would win.
    private fun Context.getAndroidId(): String {
        // Any exception thrown by the lookup makes the device id an empty string.
        return runCatching {
            Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
            )
        }.onFailure {
            "Failed to getDeviceId $it"
        }.getOrElse { "" }
    }

    private fun String.firstSegment(): String {
        if ("_" !in this) return this
        return substringBefore("_")
    }
}
