/*
 * Holds a plain list of any items for a RecyclerView and hands view creation and drawing to
 * renderers from one shared RendererBuilder. onCreateViewHolder configures the builder and links
 * each built holder back into its renderer. Binding assigns the item as the renderer's content and
 * then calls render with the payloads. Most mutators notify the adapter of inserts, but
 * setSilently and clear change the list without any notification, so the caller must notify
 * afterwards.
 */
package app.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import classifieds.yalla.translations.data.local.ResourceStorage

/**
 * The RecyclerView adapter for rendering items from array.
 * Creates view holder views using specific renderers.
 * These changes don't have diffUtils.
 */
open class BaseRVAdapter(private val rendererBuilder: RendererBuilder<*>) :
    RecyclerView.Adapter<RendererViewHolder>() {
    private var listener: ResourceStorage? = null
    private val data = arrayListOf<Any>()

    override fun getItemCount(): Int {
        return data.size
    }

    override fun getItemViewType(position: Int): Int {
        @Suppress("UNCHECKED_CAST")
        return (rendererBuilder as RendererBuilder<Any?>).getItemViewType(getItem(position))
    }

    override fun onBindViewHolder(
        holder: RendererViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The super call routes to the empty two-argument overload, so all binding happens below.
        super.onBindViewHolder(holder, position, payloads)
        holder.renderer.apply {
            content = getItem(position)
            render(position, payloads)
        }
    }

    /**
     * Left empty because RecyclerView calls the payload overload above, which does the binding.
     */
    override fun onBindViewHolder(holder: RendererViewHolder, position: Int) {}

    override fun onViewDetachedFromWindow(holder: RendererViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.itemView.clearAnimation()
    }

    fun setUpdateCountListener(listener: ResourceStorage) {}

    fun add(element: Any) {
        data.add(element)
        // The element is already appended, so the last index is its position: with 3 items, an add
        // makes the size 4 and notifies index 3.
        notifyItemInserted(itemCount - 1)
    }

    fun addFirst(element: Any) {
        addFirst(0, element)
    }

    fun add(elements: Collection<Any>) {
        data.addAll(elements)
        // The start index is computed after addAll: with 5 items plus 2, the size is 7, so the
        // range starts at 5 with a count of 2.
        notifyItemRangeInserted(itemCount - elements.size, elements.size)
    }

    fun addFirst(elements: Collection<Any>) {
        addFirst(0, elements)
    }

    fun setSilently(element: Collection<Any>) {
        clear()
        data.addAll(element)
    }

    fun set(elements: Collection<Any>) {
        clear()
        data.addAll(elements)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RendererViewHolder {
        // The builder is shared and mutated on every call, so all three with* steps must run
        // before buildRendererViewHolder each time.
        rendererBuilder.withParent(parent)
        rendererBuilder.withLayoutInflater(LayoutInflater.from(parent.context))
        rendererBuilder.withViewType(viewType)

        return rendererBuilder.buildRendererViewHolder()
            .also {
                // Gives the renderer its holder, which Renderer.isAdapterPositionValid reads.
                it.renderer.holder = it
            }
    }

    /**
     * Despite the name, this inserts at any index. An index past the size throws
     * IndexOutOfBoundsException.
     */
    fun addFirst(position: Int, element: Any) {
        data.add(position, element)
        notifyItemInserted(position)
    }

    fun addFirst(position: Int, elements: Collection<Any>) {
        data.addAll(position, elements)
        notifyItemRangeInserted(position, elements.size)
    }

    fun clear() {
        data.clear()
    }

    /**
     * Returns the backing list itself, so edits made through it bypass all notifications.
     */
    fun getData(): ArrayList<Any> {
        return data
    }

    fun getItem(position: Int): Any {
        return data[position]
    }

    fun isEmpty(): Boolean {
        return itemCount == 0
    }

    fun isNotEmpty(): Boolean {
        return itemCount > 0
    }
}
