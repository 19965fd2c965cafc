/*
 * Supplies app-wide objects as plain functions. Most of them return their argument unchanged, only
 * narrowing an implementation to the interface its callers ask for. The rest build or fetch shared
 * objects: the App cast from the Application, the Firebase Performance and Remote Config
 * instances, WorkManager, a permission requester and an application coroutine scope. That scope's
 * uncaught failures are routed through a private handler to handleUncaught.
 */
package app.di3

import android.app.Application
import android.content.Context
import androidx.work.WorkManager
import dispatchers.CoroutineDispatchers
import dispatchers.CoroutineDispatchersImpl
import app.deeplink.core.FilterItemsProvider
import app.deeplink.core.FilterVisibilityCheck
import provider.ActivityProvider
import app.deeplink.router.IntegrationProvider
import app.deeplink.router.MoyIntegrationGate
import storage.ChatStorage
import storage.MessageStorage
import app.permission.ReactivePermissionRequester
import app.scope.AppCoroutineScope
import toast.Toaster
import classifieds.yalla.app.App
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.EventBusImpl
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.location.LocalizedDateFormatter
import classifieds.yalla.features.messenger.data.db.MessageDao
import classifieds.yalla.features.messenger.data.db.MessageStore
import classifieds.yalla.features.messenger.shared.DefaultRefreshInterval
import classifieds.yalla.features.messenger.shared.RefreshInterval
import classifieds.yalla.shared.ToastMessenger
import classifieds.yalla.shared.core.exception.handleUncaught
import classifieds.yalla.shared.data.storage.DataStorageImpl
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.data.storage.PreferencesDataSource
import classifieds.yalla.translations.data.service.TranslationManager
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

object AppModule {

    /**
     * The cast throws ClassCastException unless the running Application is the App subclass, so
     * everything depending on App or Context relies on that.
     */
    fun provideApp(application: Application): App {
        return application as App
    }

    fun provideAppCoroutineScope(): AppCoroutineScope {
        // The bare CoroutineExceptionHandler here is its companion Key. Registering the element
        // under that key lets coroutines in the scope find it as their exception handler when they
        // fail uncaught.
        val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler)
        return AppCoroutineScope(exceptionHandler = exceptionHandler)
    }

    /**
     * App is itself a Context, so the application object is returned as is; dependents get an
     * application-level context rather than one tied to an Activity.
     */
    fun provideContext(app: App): Context {
        return app
    }

    /**
     * Like the other one-line binders in this module, this returns the same instance it receives,
     * only typed as the interface.
     */
    fun provideCoroutineDispatchers(coroutineDispatchers: CoroutineDispatchersImpl): CoroutineDispatchers {
        return coroutineDispatchers
    }

    fun bindDateTimeProcessor(dateTimeProcessor: LocalizedDateFormatter): DateTimeProcessor {
        return dateTimeProcessor
    }

    fun bindEventBus(eventBus: EventBusImpl): EventBus {
        return eventBus
    }

    fun bindContentRepository(impl: IntegrationProvider): FilterItemsProvider {
        return impl
    }

    /**
     * FirebasePerformance.getInstance and FirebaseRemoteConfig.getInstance both return
     * process-wide default instances, so repeated calls share state.
     */
    fun providePerformance(): FirebasePerformance {
        return FirebasePerformance.getInstance()
    }

    fun provideRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance()
    }

    fun bindTranslationStorage(storage: TranslationManager): LocalizedResources {
        return storage
    }

    fun bindDataStorage(storage: DataStorageImpl): PreferencesDataSource {
        return storage
    }

    fun bindMessageRepository(impl: MoyIntegrationGate): FilterVisibilityCheck {
        return impl
    }

    fun bindMessengerRepository(storage: MessageStore): MessageStorage {
        return storage
    }

    fun bindMessengerStorage(storage: MessageDao): ChatStorage {
        return storage
    }

    fun bindScreenFactory(factory: ToastMessenger): Toaster {
        return factory
    }

    /**
     * A new ReactivePermissionRequester is built on each call; whether one is shared depends on
     * how the caller scopes this function.
     */
    fun provideSessionHolder(): ReactivePermissionRequester {
        return ReactivePermissionRequester()
    }

    fun bindMessengerConstants(constantsProvider: DefaultRefreshInterval): RefreshInterval {
        return constantsProvider
    }

    /**
     * Input and output types are identical, so this only re-exposes the given ActivityProvider.
     */
    fun bindDeepLinkProvider(provider: ActivityProvider): ActivityProvider {
        return provider
    }

    /**
     * Returns the process-wide WorkManager for the application behind the given context.
     */
    fun provideWorkManager(context: Context): WorkManager {
        return WorkManager.getInstance(context)
    }

    // Passes uncaught coroutine failures of the app scope to the shared exception handler
    private class CoroutineErrorHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key),
        CoroutineExceptionHandler {
        /**
         * Every exception reaching this handler goes to handleUncaught; the coroutine context is
         * not consulted.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            handleUncaught(exception)
        }
    }
}
