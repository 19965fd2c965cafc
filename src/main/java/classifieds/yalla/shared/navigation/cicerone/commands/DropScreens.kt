/*
 * Removes every backstack entry whose controller class is in the given set, then applies the
 * trimmed stack.
 */
package classifieds.yalla.shared.navigation.cicerone.commands

import com.bluelinelabs.conductor.Router
import kotlin.reflect.KClass

class DropScreens(private val screens: Set<KClass<*>>) : Command {

  override fun execute(router: Router) {
    if (screens.isEmpty()) {
      return
    }

    val backstack = router.backstack
    backstack.removeAll { screens.contains(it.controller().javaClass.kotlin) }
    // The new top entry's push handler animates the change; an emptied stack gets a null handler.
    router.setBackstack(backstack, backstack.lastOrNull()?.pushChangeHandler())
  }
}
