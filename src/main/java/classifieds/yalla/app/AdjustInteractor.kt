/*
 * Starts the Adjust SDK in the background when setup is called. On the io dispatcher it loads the
 * recent user value and builds an AdjustConfig, using the token and Facebook id from localized
 * resources. It then switches to the main dispatcher to attach the deferred deep link listener,
 * start the SDK and register the activity lifecycle callbacks. Because the flow is launched in the
 * app scope, setup returns straight away and the SDK starts later.
 */
package classifieds.yalla.app

import app.adjust.AdjustLifecycleCallbacks
import android.app.Application
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.data.storage.LocalizedResources
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import dispatchers.CoroutineDispatchers
import app.events.AdjustDeepLinkEvent
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import analytics.events.Strings
import app.scope.AppCoroutineScope

class AdjustInteractor(private val eventBus: EventBus,
                       private val userStorage: UserStorage,
                       private val coroutineDispatchers: CoroutineDispatchers,
                       private val appCoroutineScope: AppCoroutineScope,
                        private val resStorage: LocalizedResources) {

    fun setup(app: Application, sandboxMode: Boolean) {
        flow {
            emit(userStorage.loadRecent())
        }.map {
            // With sandboxMode true the config uses the sandbox environment and verbose logs. With
            // it false, it uses production and suppresses logging.
            val env = if (sandboxMode) AdjustConfig.ENVIRONMENT_SANDBOX else AdjustConfig.ENVIRONMENT_PRODUCTION
            val config = AdjustConfig(app, resStorage.getString(Strings.adjust_token), env).apply {
                if (sandboxMode) setLogLevel(LogLevel.VERBOSE) else setLogLevel(LogLevel.SUPPRESS)
                setFbAppId(resStorage.getString(Strings.facebook_app_id))
                enableSendingInBackground()
                // The value loaded from userStorage becomes Adjust's external device id.
                setExternalDeviceId(it)
            }
            config
        }.flowOn(coroutineDispatchers.io)
                .onEach {
                    // Deferred deep links go to the event bus; the SDK itself does not open them
                    it.setOnDeferredDeeplinkResponseListener { uri ->
                        val event = AdjustDeepLinkEvent(uri!!)
                        eventBus.post(QueueRegistry.queue("ADJUST_DEEP_LINK_EVENT", AdjustDeepLinkEvent::class.java, true), event)
                        false
                    }
                    Adjust.initSdk(it)
                    app.registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
                }.flowOn(coroutineDispatchers.main)
                .launchIn(appCoroutineScope)
    }
}
