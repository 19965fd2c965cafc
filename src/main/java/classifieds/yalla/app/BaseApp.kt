/*
 * Abstract application base that builds the dependency graph in onCreate and then runs a fixed
 * startup sequence of crash reporting, Rx error handling, Firebase, flags, display metrics,
 * WebView, Adjust, night mode, sockets, notification channels and Epoxy. Subclasses supply the
 * component and the isFeatureEnabled flag. Storage, resources and the WorkManager configuration
 * read appComponent or injected interactors, so they work only once those are set. Memory
 * callbacks forward to Glide, and the activity lifecycle callbacks are registered last.
 */
package classifieds.yalla.app

import app.analytics.ActivityTracker
import android.app.Application
import android.content.res.Configuration
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.feature_flag.FlagResolverHolder
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.forceupdate.utils.ForceUpdateActivityLifecycleCallbacks
import classifieds.yalla.features.tracking.v2.provider.internal.AnalyticsLifecycleCallbacks
import classifieds.yalla.shared.ActivityTracker as ToasterActivityLifecycleCallbacks
import classifieds.yalla.shared.core.exception.handleUncaught
import com.bumptech.glide.Glide
import com.bumptech.glide.MemoryCategory
import com.google.firebase.FirebaseApp
import app.di2.AppComponent
import app.subscription.event.WalletBalanceChangedEvent
import app.di.DevComponentFactory
import javax.inject.Inject
import app.logging.AppLogger
import app.permission.PermissionActivityCallbacks
import io.reactivex.plugins.RxJavaPlugins as RxErrorHandler
import startup.install
import app.storage.StorageProvider

abstract class BaseApp : Application(), androidx.work.Configuration.Provider, StorageProvider {

    @Inject lateinit var firebaseActivityLifecycleCallbacks: ActivityTracker
    @Inject lateinit var permissionsActivityLifecycleCallbacks: PermissionActivityCallbacks
    @Inject lateinit var internalActivityLifecycleCallbacks: AnalyticsLifecycleCallbacks
    @Inject lateinit var toasterActivityLifecycleCallbacks: ToasterActivityLifecycleCallbacks

    /**
     * Assigned once in onCreate from buildComponent, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
        private set

    // Other spellings of appComponent that callers use.
    fun appComponent(): AppComponent = appComponent
    val component: AppComponent get() = appComponent
    fun component(): AppComponent = appComponent
    fun graph(): AppComponent = appComponent
    /**
     * The JVM name is changed because a function named getAppComponent would otherwise clash with
     * the generated getter of appComponent.
     */
    @JvmName("requireAppComponent")
    fun getAppComponent(): AppComponent = appComponent
    @Inject lateinit var adjustInteractor: AdjustInteractor
    @Inject lateinit var epoxyInteractor: EpoxyConfigurator
    @Inject lateinit var notificationChannelInteractor: NotificationChannelInteractor
    @Inject lateinit var multiProcessWebViewSupportInteractor: MultiProcessWebViewSupportInteractor
    @Inject lateinit var dayNightModeInteractor: DayNightModeInteractor
    @Inject lateinit var forceUpdateActivityLifecycleCallbacks: ForceUpdateActivityLifecycleCallbacks
    @Inject lateinit var workerFactoryInteractor: WorkerFactoryInteractor
    @Inject lateinit var socketMessageHandlerInteractor: SocketMessageHandlerInteractor
    @Inject lateinit var runOnUIThreadInteractor: RunOnUIThreadInteractor
    @Inject lateinit var eventBus: EventBus

    /**
     * Throws if it is called before onCreate assigns appComponent.
     */
    override fun getStorage() = appComponent.localizedResources()

    // Views made outside injection reach the localized resources through the app itself.
    fun obtainStorageIntegration(): BaseApp = this

    fun provideResources() = getStorage()

    /**
     * Supplies WorkManager's configuration through Configuration.Provider, and reads the injected
     * workerFactoryInteractor, so it fails if that is not yet set.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = workerFactoryInteractor.createConfiguration(isFeatureEnabled)

    /**
     * Passed to crash reporting, Adjust, notification channel setup and the WorkManager
     * configuration, and the last two receive it as isDebug.
     */
    protected abstract val isFeatureEnabled: Boolean

    protected abstract fun buildComponent(): AppComponent

    /**
     * Lets a subclass implement buildComponent with the DevComponentFactory graph.
     */
    protected fun createDefaultComponent(): AppComponent {
        val componentFactory = DevComponentFactory()
        return componentFactory.createComponent(this, isFeatureEnabled)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Failures while refreshing Glide or the display metrics are logged, so a configuration
        // change does not crash the app.
        try {
            Glide.get(this).onConfigurationChanged(newConfig)
            DisplayInfo.updateDisplayMetrics(this, newConfig)
        } catch (e: Exception) {
            AppLogger.logThrowable(e)
        }
    }

    override fun onCreate() {
        super.onCreate()

        install(this)

        AppLogger.enableCrashReporting(isFeatureEnabled)

        // Installed before the component is built, so that Rx errors raised during the rest of
        // startup reach handleUncaught.
        setupRxErrorHandler()
        FirebaseApp.initializeApp(this)
        // The lines after this read appComponent or the injected lateinit fields, which must be
        // set by then or Kotlin throws.
        appComponent = buildComponent()
        FlagResolverHolder.setResolver(appComponent.compositeFlagStateResolver())
        DisplayInfo.init(this)
        runOnUIThreadInteractor.init(applicationContext)
        multiProcessWebViewSupportInteractor.configure(this)
        adjustInteractor.setup(this, isFeatureEnabled)
        dayNightModeInteractor.applyDefaultNightMode()
        socketMessageHandlerInteractor.startWhenIdle()
        notificationChannelInteractor.createChannels(this, isFeatureEnabled)
        epoxyInteractor.configureEpoxy()

        // Each callback is registered exactly once, because registering one twice would make it
        // receive every activity event twice.
        registerActivityLifecycleCallbacks(firebaseActivityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(permissionsActivityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(internalActivityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(forceUpdateActivityLifecycleCallbacks)
        registerActivityLifecycleCallbacks(toasterActivityLifecycleCallbacks)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Nothing in this class restores the category afterwards, so Glide stays on LOW memory for
        // the rest of the process.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW)

        // Registers a new WalletBalanceChangedEvent with the event bus on the queue obtained under
        // the LOW_MEMORY_EVENT name.
        val lowMemoryQueue = QueueRegistry
            .getQueue("LOW_MEMORY_EVENT", WalletBalanceChangedEvent::class.java, true)
        val lowMemoryEvent = WalletBalanceChangedEvent()
        eventBus.register(lowMemoryQueue, lowMemoryEvent)
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Glide trims its caches according to the level that the system passes.
        Glide.get(this).trimMemory(level)
    }

    private fun setupRxErrorHandler() {
        RxErrorHandler.setErrorHandler { handleUncaught(it) }
    }
}
