/*
 * Shows a screen either as the sole root or on top of a backstack stripped of entries whose
 * controller classes are listed.
 */
package classifieds.yalla.shared.navigation.cicerone.commands

import com.bluelinelabs.conductor.Router
import classifieds.yalla.shared.navigation.screens.Screen
import kotlin.reflect.KClass

class ReplaceChain(
  private val screen: Screen,
  private val dropScreens: Set<KClass<*>>
) : Command {

  override fun execute(router: Router) {
    if (dropScreens.isEmpty()) {
      // With nothing to drop, setRoot clears all existing entries.
      router.setRoot(screen.routerTransaction())
      return
    }

    val backstack = router.backstack
    backstack.removeAll { dropScreens.contains(it.controller().javaClass.kotlin) }
    backstack.add(screen.routerTransaction())
    // last() cannot throw here because the new transaction was just added.
    router.setBackstack(backstack, backstack.last().pushChangeHandler())
  }
}
