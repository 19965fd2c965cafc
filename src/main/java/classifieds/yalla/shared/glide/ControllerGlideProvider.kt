/*
 * Gives a Conductor Controller its own Glide RequestManager that is tied to the controller's view.
 * Requests start when the view attaches, stop when it detaches, and are destroyed with the view or
 * the controller. The lifecycle listener registered in the constructor drives a
 * LifecycleListenerSet, which the RequestManager observes. initialize() creates the manager
 * lazily, from preCreateView or getRequestManager(). As a RequestManagerTreeNode, it also lets
 * Glide reach the request managers of child controllers.
 */
package classifieds.yalla.shared.glide

import android.view.View
import classifieds.yalla.app.App
import com.bluelinelabs.conductor.Controller
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.manager.RequestManagerTreeNode
import java.lang.ref.WeakReference

class ControllerGlideProvider(controller: Controller) : RequestManagerTreeNode {

    /**
     * Held weakly so that the provider does not keep the controller alive. Once it is collected,
     * getDescendants returns an empty set.
     */
    private val controllerRef: WeakReference<Controller> = WeakReference(controller)
    private var listenerSet: LifecycleListenerSet? = null
    private var glideController: RequestManager? = null
    private var active = true

    init {
        controller.addLifecycleListener(object : Controller.LifecycleListener() {

            override fun preCreateView(controller: Controller) {
                initialize()
            }

            override fun postAttach(controller: Controller, view: View) {
                listenerSet?.onStart()
            }

            override fun preDetach(controller: Controller, view: View) {
                listenerSet?.onStop()
            }

            // Both fields are cleared, so the next preCreateView or getRequestManager builds a new
            // manager and listener set instead of reusing the destroyed ones.
            override fun postDestroyView(controller: Controller) {
                if (active) {
                    listenerSet?.onDestroy()
                    listenerSet = null
                    glideController = null
                }
            }

            // If the view was already destroyed, listenerSet is null here and this cleanup does
            // nothing.
            override fun postDestroy(controller: Controller) {
                if (active) {
                    listenerSet?.onDestroy()
                    listenerSet = null
                    glideController = null
                }
            }
        })
    }

    // Collects the request managers of this controller and of all live child controllers
    private fun collectGlideControllers(
        controller: Controller?,
        controllers: MutableSet<RequestManager>
    ): MutableSet<RequestManager> {
        // A destroyed or dying controller adds nothing, and neither do its children.
        if (controller == null || controller.isDestroyed || controller.isBeingDestroyed) {
            return controllers
        }
        if (controller is GlideController) {
            // Only GlideController instances contribute. Their manager is skipped while it is
            // null, that is, before it is initialized or after it is cleared.
            controller.glideControllerSupport.glideController?.let { controllers.add(it) }
        }
        // Recurses through every child router's backstack, so grandchildren and deeper controllers
        // are collected into the same set.
        controller.childRouters.asSequence()
            .flatMap { it.backstack.asSequence() }
            .map { it.controller }
            .forEach { collectGlideControllers(it, controllers) }
        return controllers
    }

    override fun getDescendants(): Set<RequestManager> {
        return collectGlideControllers(controllerRef.get(), HashSet())
    }

    fun getRequestManager(): RequestManager {
        initialize()
        // If this is called before the view attaches, it still creates the manager. The manager's
        // listener set reports stopped until postAttach.
        return glideController!!
    }

    private fun initialize() {
        if (glideController == null) {
            listenerSet = LifecycleListenerSet()
            // Uses the application context so that the manager holds no reference to an activity.
            val applicationContext = App.get().applicationContext
            glideController = RequestManager(
                Glide.get(applicationContext), listenerSet!!, this, applicationContext
            )
        }
    }
}
