/*
 * Feeds Identifiable items to a RecyclerView through AsyncListDiffer. The differ compares the old
 * and new lists with FeedItemDiffCallback and dispatches the matching change notifications. Stable
 * ids come from each item's id(), so ids should be unique within a list. View holders are built
 * from the shared RendererBuilder. Binding sets the item as content and then calls the no-argument
 * render().
 */
package app.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import common.model.Identifiable

open class DiffFeedAdapter(private val rendererBuilder: RendererBuilder<*>) :
    RecyclerView.Adapter<RendererViewHolder>() {

    /**
     * Each callback receives the size of the submitted list, which may differ from currentList
     * while the diff is still pending.
     */
    private var pendingItems = arrayListOf<(Int) -> Unit>()
    private val differ = AsyncListDiffer(this, FeedItemDiffCallback())

    init {
        // Stable ids must be enabled before any observer registers, which is why this is done in
        // init.
        setHasStableIds(true)
    }

    private fun itemAt(position: Int): Identifiable {
        return differ.currentList[position]
    }

    open fun submitList(newList: List<Identifiable>) {
        // The differ may apply the new list later, after the diff finishes, so getItemCount can
        // still report the old list right after this call.
        differ.submitList(newList)

        pendingItems.forEach { pendingItem ->
            pendingItem(newList.size)
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemId(position: Int): Long {
        return itemAt(position).id()
    }

    override fun getItemViewType(position: Int): Int {
        @Suppress("UNCHECKED_CAST")
        return (rendererBuilder as RendererBuilder<Any?>).getItemViewType(itemAt(position))
    }

    override fun onBindViewHolder(holder: RendererViewHolder, position: Int) {
        holder.renderer.run {
            content = itemAt(position)
            render()
        }
    }

    override fun onViewDetachedFromWindow(holder: RendererViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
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
