package poolingcontainer

import androidx.customview.poolingcontainer.PoolingContainerListener

/** Holds the [PoolingContainerListener]s associated with a [android.view.View]. */
internal class PoolingContainerListenerHolder
{
    // Duplicates are kept, so a listener added twice is called twice.
    private val listeners = mutableListOf<PoolingContainerListener>()

    fun addListener(listener: PoolingContainerListener)
    {
        listeners += listener
    }

    /**
     * Invokes every added [PoolingContainerListener.onRelease] in the
     * opposite order they were added.
     */
    fun onRelease()
    {
        // Last added is released first, reversing setup order.
        for (i in listeners.indices.reversed())
        {
            listeners[i].onRelease()
        }
    }

    fun removeListener(listener: PoolingContainerListener)
    {
        // Removes only the first matching occurrence.
        listeners -= listener
    }
}
