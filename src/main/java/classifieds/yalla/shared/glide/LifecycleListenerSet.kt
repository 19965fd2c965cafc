/*
 * A Glide Lifecycle that is driven by hand through onStart, onStop and onDestroy and passes each
 * event on to its registered listeners. Listeners are held weakly, so a listener that nothing else
 * references drops out of the set.
 */
package classifieds.yalla.shared.glide

import com.bumptech.glide.manager.Lifecycle
import com.bumptech.glide.manager.LifecycleListener
import com.bumptech.glide.util.Util
import java.util.Collections
import java.util.WeakHashMap

internal class LifecycleListenerSet : Lifecycle {

    private val listeners: MutableSet<LifecycleListener> = Collections.newSetFromMap(WeakHashMap<LifecycleListener, Boolean>())
    private var isStarted: Boolean = false
    private var isDestroyed: Boolean = false

    override fun removeListener(listener: LifecycleListener) {
        listeners.remove(listener)
    }

    fun onDestroy() {
        isDestroyed = true
        // Iterates over a snapshot, so a listener that removes itself during its callback does not
        // disturb the loop.
        for (lifecycleListener in Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy()
        }
    }

    override fun addListener(listener: LifecycleListener) {
        listeners.add(listener)
        // A listener added late gets the current state at once. Destroyed takes precedence over
        // started, and the default is stopped.
        when {
            isDestroyed -> listener.onDestroy()
            isStarted -> listener.onStart()
            else -> listener.onStop()
        }
    }

    fun onStart() {
        isStarted = true
        for (lifecycleListener in Util.getSnapshot(listeners)) {
            lifecycleListener.onStart()
        }
    }

    fun onStop() {
        isStarted = false
        for (lifecycleListener in Util.getSnapshot(listeners)) {
            lifecycleListener.onStop()
        }
    }
}
