package conductor.router.commands

import classifieds.yalla.shared.conductor.screens.ControllerScreen
import com.bluelinelabs.conductor.Router
import com.bluelinelabs.conductor.RouterTransaction
import kotlin.reflect.KClass

/**
 * Drops the topmost screen of each of [dropScreens] classes from backstack
 * and pushes [nextScreen] on top.
 */
class InsertRootScreenDropping(
    private val dropScreens: Set<KClass<*>>,
    private val nextScreen: ControllerScreen
) : RouterCommand {

    override fun execute(router: Router) {
        if (dropScreens.isEmpty()) {
            /*if we have no classes, then we cannot match the dropped screen*/
            return
        }

        val initialBackstack = router.backstack
        val nextBackstack = ArrayList<RouterTransaction>()
        val unmatchedDropClasses = dropScreens.toMutableSet()

        // Walking from the top, only the first entry found for each class is dropped; e.g. stack
        // A,B,A with {A} drops the upper A and keeps the lower one.
        initialBackstack.reversed().forEach {
            if (unmatchedDropClasses.contains(it.controller::class)) {
                unmatchedDropClasses.remove(it.controller::class)
            } else {
                nextBackstack.add(it)
            }
        }

        // nextBackstack is top-first, so inserting at index 0 and then reversing puts nextScreen
        // last, which is on top.
        nextBackstack
            .also { it.add(0, nextScreen.routerTransaction()) }
            .reversed()
            .also { router.setBackstack(it, it.last().pushChangeHandler()) }
    }
}
