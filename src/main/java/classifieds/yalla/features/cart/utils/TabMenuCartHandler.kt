/*
 * Listens to a controller's lifecycle, and on each attach, if the parent controller is a tab menu
 * container holder, it acts on that holder. On the chats and ad page screens it hides the cart
 * button. On other screens it collects the cart count from the cart operations and shows or hides
 * the bottom bar and badge. Each attach builds a fresh job and scope, and the detach cancels them,
 * so a collection lasts only while the view is attached. Failures in launched coroutines go to the
 * shared uncaught handler.
 */
package classifieds.yalla.features.cart.utils

import android.view.View
import classifieds.yalla.features.ad.page.buyer.AdPageController
import classifieds.yalla.features.cart.data.CartOperations
import classifieds.yalla.features.main.TabMenuContainerHolder
import classifieds.yalla.features.messenger.chats.ChatsController
import classifieds.yalla.shared.core.exception.handleUncaught
import com.bluelinelabs.conductor.Controller
import dispatchers.CoroutineDispatchers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TabMenuCartHandler(
  private val cartOperations: CartOperations,
  coroutineDispatchers: CoroutineDispatchers
) : Controller.LifecycleListener() {

  /**
   * Passes any exception thrown by a coroutine launched in the scope to handleUncaught.
   */
  private class CoroutineErrorHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
      handleUncaught(exception)
    }
  }

  private val exceptionHandler = CoroutineErrorHandler()
  private var job = SupervisorJob()
  /**
   * Replaced in postAttach before anything is launched, so the badge collection runs on the main
   * dispatcher.
   */
  private var scope = CoroutineScope(job + coroutineDispatchers.defaultDispatcher() + exceptionHandler)

  // Rebuilds the scope on the main dispatcher, then hides the cart button or keeps its badge updated.
  override fun postAttach(controller: Controller, view: View) {
    // A fresh job is needed because the previous one was cancelled in preDetach, and a cancelled
    // job cannot start new coroutines.
    job = SupervisorJob()
    scope = CoroutineScope(job + Dispatchers.Main.immediate + exceptionHandler)

    // Null when the parent is not a holder, and then the safe calls below do nothing.
    val interactor = findParentInteraction(controller)
    when (controller) {
      is ChatsController -> interactor?.tabMenuContainerView?.cartButton?.visibility = View.GONE
      is AdPageController -> interactor?.tabMenuContainerView?.cartButton?.visibility = View.GONE
      else -> interactor?.setCartBadge()
    }
  }

  // Stops the badge updates.
  override fun preDetach(controller: Controller, view: View) {
    job.cancel()
    scope.cancel()
  }

  private fun findParentInteraction(controller: Controller): TabMenuContainerHolder? {
    return controller.parentController as? TabMenuContainerHolder
  }

  private fun TabMenuContainerHolder.setCartBadge() {
    scope.launch {
      cartOperations
        .observeCart()
        .onEach { delay(300) }
        .collect {
          // For example, a count of 3 shows the bar with badge 3, while 0 hides the bar.
          if (it > 0) {
            setBottomBarVisible(true)
            setCartCount(it)
          } else {
            setBottomBarVisible(false)
          }
        }
    }
  }
}
