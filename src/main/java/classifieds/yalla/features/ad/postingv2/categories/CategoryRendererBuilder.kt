/*
 * Maps each item in the category list to a view-type number and builds the matching renderer for
 * that number. The two `when` blocks must stay in step, because the number returned by
 * getItemViewType is the one createRenderer later receives. Only category rows get the click
 * listener.
 */
package classifieds.yalla.features.ad.postingv2.categories

import common.model.Identifiable

import classifieds.yalla.features.ad.postingv2.params.DividerItem
import classifieds.yalla.features.ad.postingv2.params.HeaderItem
import classifieds.yalla.features.ad.postingv2.params.renders.CategoryRender
import classifieds.yalla.features.ad.postingv2.params.renders.DividerRender
import classifieds.yalla.features.ad.postingv2.params.renders.HeaderRender

import app.renderer.Renderer
import app.renderer.RendererBuilder

class CategoryRendererBuilder(private val onItemClickListener: (PostingCategoryVM) -> Unit) :
    RendererBuilder<Identifiable>() {

    override fun createRenderer(viewType: Int): Renderer<*> {
        return when (viewType) {
            22 -> CategoryRender(onItemClickListener)
            16 -> DividerRender()
            17 -> HeaderRender()
            else -> throw IllegalArgumentException("Unsupported view type $viewType")
        }
    }

    /**
     * Any Identifiable other than these three types throws, so lists shown through this builder
     * may hold only category, header and divider items.
     */
    override fun getItemViewType(content: Identifiable): Int = when(content) {
        is PostingCategoryVM -> 22
        is HeaderItem -> 17
        is DividerItem -> 16
        else -> throw IllegalArgumentException("Unsupported view type $content")
    }
}
