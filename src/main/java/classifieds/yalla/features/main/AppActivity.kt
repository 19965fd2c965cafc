/*
 * Hosts the app's Conductor router in one activity. It builds a root layout that holds the
 * controller container and a notification overlay. It turns the launch intent, and qualifying new
 * intents, into a SplashScreenBundle and sets a SplashScreenController as the router's root. The
 * bundle comes from a shortcut action, a VIEW uri passed through adjustLinkInteractor, or intent
 * extras (a stored bundle, or push extras parsed by fcmOperations). Fields are injected in
 * setupViews and must not be read before that runs. Between onStart and onStop the activity
 * collects UNAUTHORISED events, logging the user out and opening the auth screen.
 */
package classifieds.yalla.features.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import classifieds.yalla.app.AdsInitializer
import classifieds.yalla.app.DeepLinkUriResolver
import classifieds.yalla.app.App
import app.ui.transition.BaseChangeHandler
import classifieds.yalla.event_bus.EventBus
import classifieds.yalla.event_bus.QueueRegistry
import classifieds.yalla.features.ad.page.buyer.AdPageController
import classifieds.yalla.features.auth.AuthBundle
import classifieds.yalla.features.auth.AuthScreen
import classifieds.yalla.features.notification.fcm.FCMOperations
import classifieds.yalla.features.profile.UserOperations
import classifieds.yalla.features.splash.SplashScreenController
import classifieds.yalla.features.splash.link.EmptyLink
import classifieds.yalla.features.splash.link.shortcuts.ChatsShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.FavoritesShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.PostingShortcutLink
import classifieds.yalla.features.splash.link.shortcuts.ProfileShortcutLink
import classifieds.yalla.google_ad_banners.delegate.GoogleAdBannerDelegate
import classifieds.yalla.shared.BackKeyHandler
import classifieds.yalla.shared.activity.ConductorBaseActivity
import classifieds.yalla.shared.conductor.ui.BackstackAwareController
import classifieds.yalla.shared.core.exception.exceptionsHandler
import classifieds.yalla.shared.core.rx.RxCrimeScene
import classifieds.yalla.shared.core.rx.RxErrorReporter
import classifieds.yalla.shared.dialog.DialogController
import classifieds.yalla.shared.experimental.notifications.view.NotificationScrollContainer
import classifieds.yalla.shared.navigation.bundles.SplashScreenBundle
import classifieds.yalla.shared.widgets.ControllerContainer
import classifieds.yalla.shared.widgets.PopulateInsetsFrameLayout
import classifieds.yalla.shared.widgets.getParcelableFromBundle
import classifieds.yalla.shared.widgets.getParcelableFromIntent
import events.UnauthorisedEvent
import app.devtools.FlipperLinkHandler
import classifieds.yalla.features.modals.ModalCommunicationController as ModalController
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import classifieds.yalla.shared.conductor.with

class AppActivity : ConductorBaseActivity() {

    companion object {

        /**
         * Builds the launch intent; the bundle is stored under SplashScreenBundle's class name,
         * the same key that splashScreenData and onNewIntent read.
         */
        fun createIntent(context: Context, splashScreenBundle: SplashScreenBundle): Intent {
            return Intent(context, AppActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK clears the existing task and starts a fresh instance in
                // it instead of opening another task.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra(SplashScreenBundle::class.java.name, splashScreenBundle)
            }
        }
    }

    /**
     * Callback for ACTION_DOWN touches that arrive while an EditText has focus; see
     * dispatchTouchEvent.
     */
    interface TouchListener {
        fun onTouch(view: View, event: MotionEvent)
    }

    /**
     * Only one listener is kept: setting a new one replaces the old, and null removes it.
     */
    private var touchListener: TouchListener? = null

    fun setTouchListener(listener: TouchListener?) {
        touchListener = listener
    }

    @Inject
    lateinit var appActivityResultOperations: AppActivityResultOperations

    @Inject
    lateinit var fcmOperations: FCMOperations

    @Inject
    lateinit var userOperations: UserOperations

    @Inject
    lateinit var googleBannerLoader: GoogleAdBannerDelegate

    @Inject
    lateinit var devSettingsNavigationHelper: BackKeyHandler

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var flipperLinkHandler: FlipperLinkHandler

    @Inject
    lateinit var mobileGoogleAdsInteractor: AdsInitializer

    @Inject
    lateinit var adjustLinkInteractor: DeepLinkUriResolver

    /**
     * Handle to the UNAUTHORISED collector, started in onStart and cancelled in onStop, so events
     * are handled only while the activity is started.
     */
    private var unauthorisedJob: Job? = null

    /**
     * The container is added first and the overlay second, so notifications are drawn above the
     * screens; the returned container is where the router places controllers.
     */
    override fun createContainer(): ControllerContainer {
        val rootLayout: PopulateInsetsFrameLayout = PopulateInsetsFrameLayout(this)
        val notificationsContainer: NotificationScrollContainer = createNotificationContainer()
        val container: ControllerContainer = ControllerContainer(this)
        rootLayout.addView(container, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
        rootLayout.addView(notificationsContainer)
        setContentView(rootLayout)
        return container
    }

    /**
     * savedInstanceState is not read; the root is built from the activity's current intent.
     */
    override fun initRootController(router: Router, savedInstanceState: Bundle?) {
        router.routeIntent(intent)
    }

    override fun setupViews() {
        // Fills the @Inject fields; reading any of them before this runs throws, since they are
        // lateinit.
        App.instance.component.inject(this)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return try {
            // The helper sees the key first, and a true result consumes it. Any exception during
            // dispatch makes the event count as unhandled (false).
            devSettingsNavigationHelper.onKeyEvent(event) || super.dispatchKeyEvent(event)
        } catch (_: Exception) {
            false
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only a gesture's ACTION_DOWN is reported, and only while an EditText has focus; the
        // event still goes on to normal dispatch below.
        if (event.action == MotionEvent.ACTION_DOWN) {
            currentFocus?.let { focus ->
                if (focus is EditText) touchListener?.onTouch(focus, event)
            }
        }
        // A throw during dispatch is recorded and the event is treated as handled (true), so one
        // failing touch does not escape this method.
        return try {
            super.dispatchTouchEvent(event)
        } catch (throwable: Throwable) {
            RxErrorReporter.recordException(throwable, RxCrimeScene.create())
            true
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result handling runs in a coroutine tied to the activity lifecycle; its exceptions are
        // recorded rather than rethrown.
        lifecycleScope.launch {
            exceptionsHandler(block = {
                appActivityResultOperations.onActivityResult(requestCode, resultCode, data)
            }, onError = { throwable ->
                RxErrorReporter.recordException(throwable, RxCrimeScene.create())
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ads initialization runs on the calling thread, while notification tracking and banner
        // warm-up run one after the other in a coroutine.
        mobileGoogleAdsInteractor.initialize(this)
        lifecycleScope.launch {
            fcmOperations.trackAreNotificationsEnabled()
            googleBannerLoader.warmUpBanners(this@AppActivity)
        }

        conductorRouter.addChangeListener(object : ControllerChangeHandler.ControllerChangeListener {
            override fun onChangeStarted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler,
            ) {
                // A screen pushed over an ad page while a modal is in the backstack
                // collapses the backstack to its first and last entries.
                if (isPush && from is AdPageController) {
                    // Screens that are BackstackAwareController or DialogController skip the trim,
                    // and nothing changes when no modal is in the backstack. For example, a
                    // backstack of five entries with a modal at index 1 is replaced by entries 0
                    // and 4 only.
                    if (to !is BackstackAwareController && to !is DialogController) {
                        val modal = conductorRouter.backstack.firstOrNull {
                            it.controller is ModalController
                        }
                        modal?.let {
                            val first = conductorRouter.backstack.first()
                            val last = conductorRouter.backstack.last()
                            val backstack = listOf(first, last)
                            // The replacement is animated with the last entry's push handler.
                            conductorRouter.setBackstack(backstack, backstack.last().pushChangeHandler())
                        }
                    }
                }
            }

            override fun onChangeCompleted(
                to: Controller?,
                from: Controller?,
                isPush: Boolean,
                container: ViewGroup,
                handler: ControllerChangeHandler,
            ) {}
        })
    }

    /**
     * Only VIEW intents with data, or intents carrying a SplashScreenBundle extra, reset the root.
     * Shortcut intents and push intents without that extra are not routed here.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.isViewDataIntent || intent.hasExtra(SplashScreenBundle::class.java.name)) {
            conductorRouter.routeIntent(intent)
        }
    }

    override fun onPause() {
        // The key handler is unregistered before pausing and re-attached to the router in
        // onResume, so it handles keys only while the activity is resumed.
        devSettingsNavigationHelper.unregister()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        devSettingsNavigationHelper.attachRouter(router)
        appActivityResultOperations.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Each start launches a fresh job. The queue is fetched or created by name, so every
        // observer of "UNAUTHORISED" shares one queue.
        unauthorisedJob = lifecycleScope.launch {
            QueueRegistry
                .getOrCreateQueue("UNAUTHORISED", UnauthorisedEvent::class.java)
                .let { queue ->
                    eventBus.observe(queue).collect { event ->
                        withContext(Dispatchers.IO) {
                            // Logout runs on the IO dispatcher and completes before navigation,
                            // which then continues on the lifecycle scope's main dispatcher.
                            userOperations.logOut()
                        }
                        // The cast relies on this queue delivering only UnauthorisedEvent, the
                        // class it was created with.
                        router.navigateToScreen(
                            AuthScreen(
                                AuthBundle(241, null, null, true, (event as UnauthorisedEvent).reason)
                            )
                        )
                    }
                }
        }
    }

    override fun onStop() {
        super.onStop()
        unauthorisedJob?.cancel()
    }

    /**
     * Any action containing "shortcut.action" counts as a shortcut; unrecognised ones map to
     * EmptyLink below.
     */
    private fun Intent.isShortcutIntent(): Boolean = action?.contains("shortcut.action") ?: false

    /**
     * VIEW intents with a null data string fall through to the extras path.
     */
    private val Intent.isViewDataIntent: Boolean
        get() = action == Intent.ACTION_VIEW && dataString != null

    private fun Router.routeIntent(srcIntent: Intent?) {
        fun Intent.splashScreenData(): SplashScreenBundle? {
            // With no extras, the parcelable is read from the intent itself. Otherwise a stored
            // SplashScreenBundle wins, and the extras are parsed as push data only when it is
            // absent.
            return if (extras == null) {
                getParcelableFromIntent(SplashScreenBundle::class.java.name, SplashScreenBundle::class.java) as SplashScreenBundle?
            } else {
                extras?.let { bundle ->
                    bundle.getParcelableFromBundle(SplashScreenBundle::class.java.name, SplashScreenBundle::class.java)
                        ?: run {
                            fcmOperations.parseExtras(bundle).let {
                                SplashScreenBundle(
                                    link = it.link,
                                    pushData = it.pushData
                                )
                            }
                        }
                }
            }
        }

        fun Intent.extractDeepLinkIntent(): SplashScreenBundle? {
            // The checks run in a fixed order: shortcut actions first, then VIEW links, then
            // extras.
            return if (isShortcutIntent()) {
                SplashScreenBundle(
                    link = when (action) {
                        "shortcut.action.Chats" -> ChatsShortcutLink()
                        "shortcut.action.Posting" -> PostingShortcutLink()
                        "shortcut.action.Profile" -> ProfileShortcutLink()
                        "shortcut.action.Favorites" -> FavoritesShortcutLink()
                        else -> EmptyLink()
                    }
                )
            } else if (isViewDataIntent) {
               // The uri is passed through the resolver, and the result is stored in its string
               // form.
               data?.let { uri ->
                   SplashScreenBundle(deepLinkUrl = adjustLinkInteractor.resolve(uri).toString())
               }
            } else {
                splashScreenData()
            }
        }

        // A null intent or a null extraction yields a default bundle, so a splash root is still
        // set.
        val bundle = srcIntent?.extractDeepLinkIntent() ?: SplashScreenBundle()
        // The bundle's deep link url is handed to flipperLinkHandler before the root is replaced.
        flipperLinkHandler.handleDeepLink(bundle.deepLinkUrl)
        val fromRoot = RouterTransaction.with(SplashScreenController::class.java, bundle)
        // setRoot replaces the whole backstack with the splash controller, using BaseChangeHandler
        // for both push and pop.
        setRoot(fromRoot.pushChangeHandler(BaseChangeHandler()).popChangeHandler(BaseChangeHandler()))
    }

}
