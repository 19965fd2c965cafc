package app.renderer

import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Renderer Builder
 * This class contracts all the functions necessary to build a RendererViewHolder
 * Being it the fundamental component of our renders
 */
abstract class RendererBuilder<T> {

  private var viewType: Int = 0
  private lateinit var layoutInflater: LayoutInflater
  private lateinit var parent: ViewGroup

  abstract fun createRenderer(viewType: Int): Renderer<*>

  abstract fun getItemViewType(content: T): Int

  fun withViewType(viewType: Int) : RendererBuilder<T> {
    this.viewType = viewType
    return this;
  }

  fun withLayoutInflater(layoutInflater: LayoutInflater): RendererBuilder<T> {
    this.layoutInflater = layoutInflater
    return this
  }

  fun withParent(parent: ViewGroup) : RendererBuilder<T> {
    this.parent = parent
    return this;
  }

  /**
   * withLayoutInflater and withParent must be called first; the lateinit fields throw otherwise.
   * viewType defaults to 0.
   */
  fun buildRendererViewHolder(): RendererViewHolder {
    val renderer = createRenderer(viewType)
    // onCreate runs before the holder is built, because RendererViewHolder reads
    // renderer.rootView.
    renderer.onCreate(layoutInflater, parent)
    return RendererViewHolder(renderer as Renderer<Any>);
  }

}
