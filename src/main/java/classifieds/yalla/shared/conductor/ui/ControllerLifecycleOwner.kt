/*
 * Maps Conductor controller callbacks onto an AndroidX LifecycleRegistry and owns a ViewModelStore
 * and SavedStateRegistry for that controller. Context available gives ON_CREATE after a
 * saved-state restore, view created gives ON_START, attach ON_RESUME, detach ON_PAUSE, view
 * destroyed ON_STOP, and destroy gives ON_DESTROY followed by clearing the store. The registry is
 * built with the controller as its owner, so observers receive the controller itself.
 */
package classifieds.yalla.shared.conductor.ui

import android.content.Context
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import com.bluelinelabs.conductor.Controller

class ControllerLifecycleOwner(lifecycleController: LifecycleController) : LifecycleOwner, ViewModelStoreOwner, SavedStateRegistryOwner {

    /**
     * The listener is registered while this object is constructed; its callbacks run only later,
     * when savedStateController further down is already set.
     */
    private val lifecycleRegistry = LifecycleRegistry(lifecycleController).apply {
        lifecycleController.addLifecycleListener(object : Controller.LifecycleListener() {

            override fun postAttach(controller: com.bluelinelabs.conductor.Controller, view: View) {
                handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            }

            override fun postContextAvailable(controller: com.bluelinelabs.conductor.Controller, context: Context) {
                try {
                    // Restores with no bundle before ON_CREATE is sent. A restore the registry
                    // rejects, such as a second one when the context returns, throws
                    // IllegalStateException and is dropped so ON_CREATE still goes out.
                    savedStateController.performRestore(null)
                } catch (e: IllegalStateException) {
                    // SavedState is in the wrong state
                }
                handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
            }

            override fun postCreateView(controller: com.bluelinelabs.conductor.Controller, view: View) {
                try {
                    // A transition the registry rejects at this point is dropped so view creation
                    // is not interrupted.
                    handleLifecycleEvent(Lifecycle.Event.ON_START)
                } catch (e: IllegalStateException) {
                    // Lifecycle is in the wrong state
                }
            }

            override fun postContextUnavailable(controller: com.bluelinelabs.conductor.Controller) {
            }

            override fun preDestroy(controller: com.bluelinelabs.conductor.Controller) {
                // If the context never became available, the registry is still INITIALIZED and has
                // never had ON_CREATE, so ON_DESTROY is sent only once it has.
                if (currentState !== Lifecycle.State.INITIALIZED) {
                    handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                }
                // Runs on every destroy, whatever the lifecycle state, so view models kept for the
                // controller are always cleared.
                viewModelStore.clear()
            }

            override fun preDestroyView(controller: com.bluelinelabs.conductor.Controller, view: View) {
                handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            }

            override fun preDetach(controller: com.bluelinelabs.conductor.Controller, view: View) {
                handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            }
        })
    }

    /**
     * Created with this owner, whose lifecycle is the registry above.
     */
    private val savedStateController = SavedStateRegistryController.create(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val viewModelStore: ViewModelStore = ViewModelStore()

    override val savedStateRegistry: SavedStateRegistry
        get() = savedStateController.savedStateRegistry
}
