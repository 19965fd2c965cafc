package classifieds.yalla.shared.conductor.screens

import com.bluelinelabs.conductor.changehandler.FadeChangeHandler
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.RouterTransaction
import kotlin.reflect.KClass

abstract class AlertDialogScreen(
    controllerClass: KClass<out Controller>,
    args: ControllerArgs? = null,
    singleTop: Boolean = false
) : ControllerScreen(controllerClass, args, singleTop) {

    /**
     * Same transaction as the base screen, but FadeChangeHandler changes replace the slide-fade ones.
     */
    override fun routerTransaction() = applyDefaultAlertDialogAnimation(
        createDefaultRouterTransaction(screenKey, controllerClass, controllerArgs)
    )

    protected fun applyDefaultAlertDialogAnimation(transaction: RouterTransaction) = transaction.apply {
        // The first setter gets FadeChangeHandler built with false, the second uses its default constructor.
        pushChangeHandler(FadeChangeHandler(false))
        popChangeHandler(FadeChangeHandler())
    }
}
