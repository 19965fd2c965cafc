package app.renderer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * onCreate inflates, then runs setUpView and hookListeners once on the root view; render runs on
 * every bind.
 */
abstract class Renderer : RecyclerView.RecyclerListener {

    val context: Context
        get() = rootView.context

    /**
     * holder is set right after creation and content before each render; reading either earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var holder: RendererViewHolder
    lateinit var content: Any
    lateinit var rootView: View
        private set

    abstract fun inflate(layoutInflater: LayoutInflater, parent: ViewGroup): View

    abstract fun setUpView(view: View)

    abstract fun hookListeners(view: View)

    abstract fun render()

    fun isAdapterPositionValid(): Boolean {
        // False when the holder has no position in its adapter, such as after its item was
        // removed.
        return holder.bindingAdapterPosition != RecyclerView.NO_POSITION
    }

    fun onCreate(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) {
        inflate(layoutInflater, parent).also {
            rootView = it
            setUpView(rootView)
            hookListeners(rootView)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

    }

    /**
     * Position and payloads are ignored by default, giving a full render.
     */
    open fun render(position: Int, payloads: List<Any>) {
        render()
    }
}
