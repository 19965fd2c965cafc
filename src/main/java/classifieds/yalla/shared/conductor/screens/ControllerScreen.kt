/*
 * Builds a Conductor RouterTransaction from a controller class and its args, tagged with the
 * screen key, with slide-fade push and pop changes. Subclasses override routerTransaction() to
 * swap the animation.
 */
package classifieds.yalla.shared.conductor.screens

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.RouterTransaction
import kotlin.reflect.KClass
import classifieds.yalla.shared.conductor.with

/**
 * Router's screen backed by a Controller.
 *
 */
abstract class ControllerScreen(
    protected val controllerClass: KClass<out Controller>,
    protected val controllerArgs: ControllerArgs? = null,
    @get:JvmName("isSingleTop") val singleTop: Boolean = false
) : Screen() {

    open fun routerTransaction(): RouterTransaction = applyDefaultAnimation(
        createDefaultRouterTransaction(screenKey, controllerClass, controllerArgs)
    )

    /**
     * Each call makes separate SlideFadeTransition instances for push and pop.
     */
    protected fun applyDefaultAnimation(transaction: RouterTransaction) = transaction.apply {
        pushChangeHandler(SlideFadeTransition())
        popChangeHandler(SlideFadeTransition())
    }

    /**
     * The tag equals screenKey, so all instances of one screen class get the same tag.
     */
    protected fun <T : Controller> createDefaultRouterTransaction(
        screenKey: String,
        controllerClass: KClass<out T>,
        args: ControllerArgs? = null
    ): RouterTransaction = RouterTransaction.with(controllerClass.java, args).tag(screenKey)
}
