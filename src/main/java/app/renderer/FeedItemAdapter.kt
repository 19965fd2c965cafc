/*
 * Keeps Identifiable items in its own list, with stable ids taken from id(), and renders them
 * through renderers from a shared RendererBuilder. set replaces the list and calls
 * notifyDataSetChanged. replaceItems replaces the list with no notification, so the caller must
 * notify before the RecyclerView next reads it. Both then call each pending callback with the new
 * size. Binding passes the position and payloads on to the renderer.
 */
package app.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import common.model.Identifiable

open class FeedItemAdapter(private val rendererBuilder: RendererBuilder<*>) :
    RecyclerView.Adapter<RendererViewHolder>() {
    private val items = arrayListOf<Identifiable>()
    private var pendingItems = arrayListOf<(Int) -> Unit>()

    init {
        setHasStableIds(true)
    }

    private fun itemAt(position: Int): Identifiable {
        return items[position]
    }

    /**
     * Exposes the backing list as read-only, so it reflects any later replacement of the items.
     */
    fun getItems(): List<Identifiable> = items

    fun replaceItems(newList: Collection<Identifiable>) {
        items.clear()
        items.addAll(newList)

        pendingItems.forEach { pendingItem ->
            pendingItem(newList.size)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return itemAt(position).id()
    }

    override fun getItemViewType(position: Int): Int {
        @Suppress("UNCHECKED_CAST")
        return (rendererBuilder as RendererBuilder<Any?>).getItemViewType(itemAt(position))
    }

    override fun onBindViewHolder(
        holder: RendererViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The super call reaches the empty two-argument overload, so binding happens only here.
        super.onBindViewHolder(holder, position, payloads)
        holder.renderer.run {
            content = itemAt(position)
            render(position, payloads)
        }
    }

    /**
     * Empty because the payload overload above does all the binding.
     */
    override fun onBindViewHolder(holder: RendererViewHolder, position: Int) {}

    override fun onViewDetachedFromWindow(holder: RendererViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    open fun set(newList: Collection<Identifiable>) {
        items.clear()
        items.addAll(newList)
        notifyDataSetChanged()

        pendingItems.forEach { pendingItem ->
            pendingItem(newList.size)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder {
        rendererBuilder.withParent(parent)
        rendererBuilder.withLayoutInflater(LayoutInflater.from(parent.context))
        rendererBuilder.withViewType(viewType)

        return rendererBuilder.buildRendererViewHolder()
            .also {
                it.renderer.holder = it
            }
    }
}
