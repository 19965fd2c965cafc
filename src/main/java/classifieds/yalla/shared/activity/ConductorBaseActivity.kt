/*
 * Activity base that hosts a Conductor router inside a ControllerContainer and connects it to the
 * app's navigation. onCreate installs the controller factory, attaches the router, registers a
 * MainNavigator with the result router and sets a root controller only when none was restored from
 * saved state. Back presses go first to the top controller, then fall back to AppRouter.exit() or
 * finish(). onStart and onStop attach and detach the lifecycle storage and, if one exists, the
 * notification presenter.
 */
package classifieds.yalla.shared.activity

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import classifieds.yalla.app.RunOnUIThreadInteractor
import classifieds.yalla.app.App
import classifieds.yalla.features.ad.postingv2.image.LifecycleStorage
import classifieds.yalla.shared.conductor.BaseController
import classifieds.yalla.shared.conductor.ui.BackPressHandler
import classifieds.yalla.shared.experimental.notifications.Notificator
import classifieds.yalla.shared.experimental.notifications.NotificationPresenter
import classifieds.yalla.shared.experimental.notifications.view.NotificationScrollContainer
import classifieds.yalla.shared.navigation.AppRouter
import classifieds.yalla.shared.navigation.MainNavigator
import classifieds.yalla.shared.widgets.ControllerContainer
import com.bluelinelabs.conductor.Conductor
import com.bluelinelabs.conductor.Router
import javax.inject.Inject
import app.navigation.ResultRouter
import classifieds.yalla.shared.conductor.ControllerFactory
import classifieds.yalla.shared.conductor.hasHost
import classifieds.yalla.shared.conductor.isActive

abstract class ConductorBaseActivity : BaseActivity() {

    @Inject
    lateinit var notificator: Notificator

    @Inject
    lateinit var lifecycleStorage: LifecycleStorage

    @Inject
    lateinit var appControllerFactory: BaseController

    @Inject
    lateinit var runOnUIThreadInteractor: RunOnUIThreadInteractor

    private lateinit var notificatorController: NotificationScrollContainer
    /**
     * Remains null unless a subclass calls createNotificationContainer, and in that case onStart
     * and onStop skip notification attach and detach.
     */
    private var notificationListener: NotificationPresenter? = null

    @Inject
    lateinit var navigatorHolder: ResultRouter

    private lateinit var navigator: MainNavigator

    var container: ControllerContainer? = null
    protected lateinit var conductorRouter: Router

    @Inject
    lateinit var router: AppRouter

    abstract fun initRootController(router: Router, savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        container = createContainer()
        ControllerFactory.install(appControllerFactory)
        // Attaching with savedInstanceState can restore an earlier backstack, which is why the
        // root controller is set only when the router has none.
        conductorRouter = Conductor.attachRouter(this, container!!, savedInstanceState)
        navigator = MainNavigator(this, conductorRouter)
        navigatorHolder.register(navigator)
        if (!conductorRouter.hasRootController()) initRootController(conductorRouter, savedInstanceState)
        // With a non-empty, hosted and active backstack, a top controller that is a
        // BackPressHandler gets the press when its router is active. If it returns false, or its
        // router is inactive, AppRouter.exit() runs. A top controller that is not a
        // BackPressHandler, or an empty or inactive router, finishes the activity.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (conductorRouter.backstackSize != 0 && conductorRouter.hasHost() && conductorRouter.isActive()) {
                    val currentController = conductorRouter.backstack.lastOrNull()?.controller
                    if (currentController is BackPressHandler) {
                        if (currentController.router.isActive()) {
                            if (!currentController.onBackPressed()) {
                                router.exit()
                            }
                        } else {
                            router.exit()
                        }
                    } else finish()
                } else finish()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the navigator registered in onCreate.
        navigatorHolder.dismiss()
    }

    override fun onRetainCustomNonConfigurationInstance(): Any? {
        return App.getInstance().appComponent()
    }

    override fun onStart() {
        super.onStart()
        lifecycleStorage.attach(this)
        notificationListener?.let { notificator.attach(it) }
    }

    override fun onStop() {
        lifecycleStorage.detach(this)
        notificationListener?.let { notificator.detach(it) }
        super.onStop()
    }

    /**
     * Overridable, but onCreate passes the result to attachRouter, so any override must return a
     * container that is already part of the layout.
     */
    protected open fun createContainer(): ControllerContainer {
        return ControllerContainer(this).also {
            setContentView(it)
        }
    }

    /**
     * Creates the notification view and its presenter but does not add the view to any layout; the
     * caller places it, with match-parent FrameLayout params already set.
     */
    protected fun createNotificationContainer(): NotificationScrollContainer {
        return NotificationScrollContainer(this).also {
            notificatorController = it
            it.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            notificationListener = NotificationPresenter(runOnUIThreadInteractor, it)
        }
    }

}
