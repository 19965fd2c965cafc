/*
 * Builds InternalEvent records for the internal tracking provider by combining caller-supplied
 * page, section and action fields with device, app, user, country, experiment and session data
 * from injected managers. createEvent is the entry point: it makes sure a session hash exists,
 * merges the public mutable message fields into the params map, and names the event through
 * buildEventKey. Those public fields are shared state read on every createEvent call, and
 * generateSessionHash clears three of them when it starts a session. The OS version and app
 * instance id are computed on first use and cached.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import classifieds.yalla.app.AppSession
import classifieds.yalla.data.api.UrlManager
import experiments.ExperimentsResolver
import classifieds.yalla.features.location.CountryManager
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.features.tracking.v2.OptFields
import classifieds.yalla.shared.models.ConnectionType
import classifieds.yalla.shared.resolveAppInstanceId
import classifieds.yalla.shared.utils.createHash
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.withContext
import logging.Logger

class InternalEventFactory(
    private val urlManager: UrlManager,
    context: Context,
    private val countryManager: CountryManager,
    private val experimentsResolver: ExperimentsResolver,
    private val userStorage: UserStorage,
    private val campaignTrackingOperations: CampaignTrackingOperations,
    private val coroutineDispatchers: CoroutineDispatchers,
) {
    private val deviceId: String = loadDeviceId(context)

    private var osVersion: String? = null
    private var appInstanceId: String? = null

    // when set, added to the params of created events
    var pushName: String? = null
    var appActionType: String? = null
    var eventId: String? = null
    var govIdentity: Boolean? = null

    var connectionType: String = ConnectionType.Unknown.id

    /**
     * Ids of 1 or less become null, so 0 gives null while 2 stays 2.
     */
    suspend fun getCountryId(): Int? = countryManager.getCountryId()
        .takeIf { it > 1 }

    private val environmentName: String
        get() = if (urlManager.isProduction()) "prod" else "stage"
    private val timestamp: Long
        get() = System.currentTimeMillis()

    /**
     * The first call caches a value such as "android_33" for SDK 33, and later calls reuse it.
     */
    private fun getOsVersion() = osVersion ?: ("android_${Build.VERSION.SDK_INT}").also { osVersion = it }.orEmpty()
    private fun getAppInstanceId() = appInstanceId ?: resolveAppInstanceId().also { appInstanceId = it }.orEmpty()

    /**
     * A failure while reading the Android ID is logged and replaced by the default, so
     * constructing the factory does not throw.
     */
    private fun loadDeviceId(context: Context): String = runCatching {
        getAndroidId(context)
    }.onFailure {
        Logger.error(it, "Failed to getDeviceId")
    }.getOrDefault("")

    @SuppressLint("HardwareIds")
    private fun getAndroidId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    suspend fun createEvent(
        accountGroup: String?,
        page: String?,
        section: String?,
        action: String?,
        sectionId: String?,
        objectId: String?,
        optFields: OptFields?,
        additionalData: Map<String, String>?,
    ): InternalEvent {
        // A missing session hash is created here, and that also clears pushName, appActionType and
        // eventId, so values set before the session existed are not added to this event.
        if (AppSession.getSessionHash() == null) {
            generateSessionHash()
        }
        // The caller's map is copied, so it is not modified, and the instance fields overwrite any
        // matching keys; gov_identity is added only while the storage flag is enabled.
        val params = (additionalData?.toMutableMap() ?: mutableMapOf()).apply {
            pushName?.let { put("push_name", it) }
            appActionType?.let { put("message_app_action_type", it) }
            eventId?.let { put("message_event_id", it) }
            if (userStorage.isGovIdentityTrackingEnabled()) {
                govIdentity?.let { put("gov_identity", it.toString()) }
            }
        }
        return InternalEvent(
            experimentId = experimentsResolver.resolve().getExperimentId(),
            environmentName = environmentName,
            application = getAppInstanceId(),
            osVersion = getOsVersion(),
            adId = optFields?.adId ?: additionalData?.get("ad_id")?.toLong(),
            categoryId = optFields?.categoryId?.id ?: additionalData?.get("category_id")?.toLong(),
            userId = getUserId(),
            channel = campaignTrackingOperations.getInstallSourceName(),
            deviceId = userStorage.getDeviceId(),
            sessionId = AppSession.getSessionHash(),
            eventName = buildEventKey(accountGroup, page, section, action, sectionId),
            params = params,
            countryId = getCountryId(),
            deviceTs = timestamp,
            cityId = optFields?.cityId ?: additionalData?.get("city_id")?.toLong(),
            listingId = objectId,
            deviceTypeId = "android",
            connectionType = connectionType,
            isAdIdMandatory = optFields?.hasPPVCampaign ?: false,
        )
    }

    // builds EventKey from passed params
    fun buildEventKey(
        accountGroup: String?,
        page: String?,
        section: String?,
        action: String?,
        sectionId: String?,
    ) = "android:${accountGroup.orEmpty()}:${page.orEmpty()}:${section.orEmpty()}:${action.orEmpty()}:${sectionId.orEmpty()}"

    /**
     * The hash is computed on the background dispatcher but stored on the main dispatcher.
     */
    suspend fun generateSessionHash() = withContext(coroutineDispatchers.background) {
        eventId = null
        appActionType = null
        pushName = null
        val sessionHash = createHash(System.currentTimeMillis())
        withContext(coroutineDispatchers.main) {
            AppSession.setSessionHash(sessionHash)
        }
    }

    /**
     * Logged-out users get null rather than a stored id.
     */
    suspend fun getUserId(): Long? = if (userStorage.isLoggedIn()) {
        userStorage.getUserId()
    } else {
        null
    }
}
