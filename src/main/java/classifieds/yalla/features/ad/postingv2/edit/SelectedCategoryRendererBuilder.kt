/*
 * Supplies adapter renderers for selected posting categories and hands each one the click
 * callback.
 */
package classifieds.yalla.features.ad.postingv2.edit

import app.renderer.Renderer
import app.renderer.RendererBuilder
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.edit.renders.SelectedCategoryRender

class SelectedCategoryRendererBuilder(
  private val onCategoryClick: (PostingCategoryVM) -> Unit,
) : RendererBuilder<PostingCategoryVM>() {
  override fun createRenderer(viewType: Int): Renderer<*> {
    return SelectedCategoryRender(onCategoryClick)
  }

  override fun getItemViewType(content: PostingCategoryVM): Int {
    // Every item reports the same view type, 23, so createRenderer ignores viewType and always
    // builds a SelectedCategoryRender.
    return 23
  }
}
