/*
 * Base for one RecyclerView row. onCreate inflates the root view, then runs setUpView and
 * hookListeners on it, once per holder. The adapter sets holder after building it and sets content
 * before each render, so the lateinit properties throw if they are read earlier. render(position,
 * payloads) ignores its arguments unless a subclass overrides it.
 */
package app.renderer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class Renderer<T : Any> : RecyclerView.RecyclerListener {

    /**
     * Reads rootView, so this is valid only after onCreate has run.
     */
    val context: Context
        get() = rootView.context

    lateinit var holder: RendererViewHolder
    lateinit var content: T
    lateinit var rootView: View
        private set

    /** content cast to the type the caller names, e.g. getContent<MessageVM>(). */
    @Suppress("UNCHECKED_CAST")
    @JvmName("getContentAs")
    fun <C> getContent(): C = content as C

    abstract fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup): View

    abstract fun setUpView(view: View)

    abstract fun hookListeners(view: View)

    abstract fun render()

    val isAdapterPositionValid: Boolean
        @JvmName("adapterPositionValid") get() = isAdapterPositionValid()

    fun isAdapterPositionValid(): Boolean {
        // bindingAdapterPosition is NO_POSITION when the holder is not bound, or when its item was
        // removed before the next layout. Click handlers should check this before using the
        // position.
        return holder.bindingAdapterPosition != RecyclerView.NO_POSITION
    }

    fun onCreate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) {
        // The order matters: rootView must be assigned before setUpView and hookListeners, which
        // may read it or context.
        inflate(layoutInflater, parent).also {
            rootView = it
            setUpView(rootView)
            hookListeners(rootView)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    open fun render(position: Int, payloads: List<Any>) {
        render()
    }
}
