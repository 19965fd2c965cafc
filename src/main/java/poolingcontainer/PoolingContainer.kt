package poolingcontainer

import com.lalafo.R
import android.view.View
import androidx.customview.poolingcontainer.PoolingContainerListener
import android.view.ViewGroup

import androidx.core.view.allViews
import androidx.core.view.ancestors
import androidx.core.view.children

/**
 * A [View] is considered to be a pooling container if it was marked by calling [setPoolingContainer]
 * on it.
 */
fun View.isPoolingContainer(): Boolean  = (getTag(R.id.is_pooling_container_tag) as? Boolean) ?: false

/** Mark or unmark this [View] as a pooling container. */
fun View.setPoolingContainer(isPoolingContainer: Boolean): Unit
{
    // Stored under a resource id key, so it does not overwrite the view's plain setTag value.
    setTag(R.id.is_pooling_container_tag, isPoolingContainer)
}

/**
 * Returns `true` if this [View] has any ancestors which are pooling containers.
 */
fun View.hasPoolingContainerAncestor(): Boolean  = ancestors.any { it is View && it.isPoolingContainer() }

/**
 * Invokes `release` on every child [View].
 *
 * This should be used by any View containers which are considered pooling containers (see
 * [isPoolingContainer]). Call this whenever any [View]s within the container are about to be
 * recycled or released.
 */
fun ViewGroup.releaseChildren(): Unit
{
    // Only direct children are notified, and a holder is created and stored even on children with
    // no listeners.
    children.forEach { it.getOrCreateHolder().onRelease() }
}

// traverses entire view subtree.
fun View.releaseViewTree()
{
    // allViews includes this view itself as well as every descendant.
    allViews.forEach { it.getOrCreateHolder().onRelease() }
}

/**
 * Adds a listener to a view that will get notified when this view is released.
 *
 * Release will happen:
 * - when [releaseChildren] is called on a parent of this view.
 * - when [releaseViewTree] is called on this view or any ancestor of this view.
 */
fun View.addListener(listener: PoolingContainerListener) {
    getOrCreateHolder().addListener(listener)
}

/** Remove a listener previously added via [addListener]. */
fun View.removeListener(listener: PoolingContainerListener) {
    // Creates an empty holder if the view never had one.
    getOrCreateHolder().removeListener(listener)
}

/**
 * One key shared by every view's holder.
 */
private val listenerHolderTagKey = R.id.pooling_container_listener_holder_tag

/** Returns the listener holder stored in this view's tag, creating and storing it if needed. */
private fun View.getOrCreateHolder(): PoolingContainerListenerHolder
{
    // A tag of another type under this key is treated as absent and replaced.
    var container = getTag(listenerHolderTagKey) as? PoolingContainerListenerHolder
    if (container == null)
    {
        container = PoolingContainerListenerHolder()
        setTag(listenerHolderTagKey, container)
    }
    return container
}
