/*
 * Maps list items to renderers for the dropdown. Parameter values get a
 * PostingDropdownParamRenderer built with the shared delegate, choice mode and checked set.
 * FooterItemVM rows get a FooterItemRenderer.
 */
package classifieds.yalla.features.ad.postingv2.params.dropdown

import classifieds.yalla.features.ad.postingv2.params.models.PostingParamValueVM
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.feed.FooterItemVM
import classifieds.yalla.features.feed.renderer.FooterItemRenderer
import renderers.AdapterItem
import app.renderer.RendererBuilder

class PostingDropdownParamRendererBuilder<T : FeedItem>(private val clickListener: PostingDropdownParamRenderer.Delegate,
                                                        private val singleChoiceMode: Boolean,
                                                        private val checkedParams: HashSet<PostingParamValueVM>) : RendererBuilder<T>() {

    /**
     * The two ids returned here must match the cases in createRenderer. Any other item type throws
     * at bind time.
     */
    override fun getItemViewType(content: T): Int {
        return when (content) {
            is PostingParamValueVM -> 116
            is FooterItemVM -> 74
            else -> throw IllegalArgumentException("Unsupported view type $content")
        }
    }

    override fun createRenderer(viewType: Int): AdapterItem<*> {
        return when (viewType) {
            // Every value renderer receives the same checkedParams instance, so changes made by
            // the presenter appear when rows rebind.
            116 -> PostingDropdownParamRenderer(clickListener, singleChoiceMode, checkedParams)
            74 -> FooterItemRenderer()
            else -> throw IllegalArgumentException("Unsupported view type $viewType")
        }
    }

}
