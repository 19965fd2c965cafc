/*
 * Picks a renderer for each item of the category search list in two steps. getItemViewType maps an
 * item's class to a view-type constant, and createRenderer builds the matching renderer from that
 * constant.
 */
package classifieds.yalla.features.ad.postingv2.categories

import classifieds.yalla.features.ad.page.my.edit.city.models.NothingFoundVM
import classifieds.yalla.features.ad.postingv2.categories.models.SearchCategoryVM
import classifieds.yalla.features.ad.postingv2.categories.renderer.NothingFoundRenderer
import classifieds.yalla.features.ad.postingv2.categories.renderer.SearchCategoryRenderer
import common.model.Identifiable
import app.renderer.Renderer
import app.renderer.RendererBuilder

class SearchCategoriesRendererBuilder(private val searchListener: SearchCategoryRenderer.Listener) : RendererBuilder<Identifiable>() {

  /**
   * Only the search-category renderer receives the listener. Any view type outside the two
   * constants throws instead of falling back to a default.
   */
  override fun createRenderer(viewType: Int): Renderer<*> = when (viewType) {
    SEARCH_CATEGORY -> SearchCategoryRenderer(searchListener)
    NOTHING_FOUND_ID -> NothingFoundRenderer()
    else -> throw IllegalArgumentException("Unsupported view type $viewType")
  }

  override fun getItemViewType(content: Identifiable) = when (content) {
    is SearchCategoryVM -> SEARCH_CATEGORY
    is NothingFoundVM -> NOTHING_FOUND_ID
    else -> throw IllegalArgumentException("Unsupported content type $content")
  }

}

/**
 * The two values only need to differ from each other, and both functions in this file must use
 * them in the same way.
 */
const val SEARCH_CATEGORY = 0x0D9
const val NOTHING_FOUND_ID = 0x0D4
