package classifieds.yalla.shared.glide

import java.util.Collections
import java.util.WeakHashMap

internal class LifecycleListenerSet : r9.j_2 {

    /**
     * Weak keys let a listener drop out once nothing else references it, without calling a().
     */
    private val listeners: MutableSet<r9.l_2> = Collections.newSetFromMap(WeakHashMap<r9.l_2, Boolean>())
    private var isStarted: Boolean = false
    private var isDestroyed: Boolean = false

    override fun a(listener: r9.l_2) {
        listeners.remove(listener)
    }

    /**
     * isDestroyed is never reset, so every listener added after this gets onDestroy at once.
     */
    fun onDestroy() {
        isDestroyed = true
        for (lifecycleListener in x9.l_2.k(listeners)) {
            lifecycleListener.onDestroy()
        }
    }

    override fun c(listener: r9.l_2) {
        listeners.add(listener)
        // A new listener is told the current state at once. Destroyed wins over started, and
        // before any start it gets onStop.
        when {
            isDestroyed -> listener.onDestroy()
            isStarted -> listener.onStart()
            else -> listener.onStop()
        }
    }

    fun onStart() {
        isStarted = true
        for (lifecycleListener in x9.l_2.k(listeners)) {
            lifecycleListener.onStart()
        }
    }

    fun onStop() {
        isStarted = false
        for (lifecycleListener in x9.l_2.k(listeners)) {
            lifecycleListener.onStop()
        }
    }
}
