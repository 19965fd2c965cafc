package app.renderer

import androidx.recyclerview.widget.RecyclerView

/**
 * This class keeps the Renderer instance
 * that will be render by the Recycle view
 */
class RendererViewHolder(val renderer: Renderer<Any>)
  : RecyclerView.ViewHolder(renderer.rootView)
