package classifieds.yalla.shared.conductor.screens

import Y8.b_2
import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerArgs
import com.bluelinelabs.conductor.j_2
import kotlin.reflect.KClass

abstract class AlertDialogScreen(
    controllerClass: KClass<out Controller>,
    args: ControllerArgs? = null,
    singleTop: Boolean = false
) : ControllerScreen(controllerClass, args, singleTop) {

    /**
     * Same transaction as the base screen, but b_2 changes replace the slide-fade ones.
     */
    override fun routerTransaction() = applyDefaultAlertDialogAnimation(
        createDefaultRouterTransaction(screenKey, controllerClass, controllerArgs)
    )

    protected fun applyDefaultAlertDialogAnimation(transaction: j_2) = transaction.apply {
        // The first setter gets b_2 built with false, the second uses its default constructor.
        g(b_2(false))
        e(b_2())
    }
}
