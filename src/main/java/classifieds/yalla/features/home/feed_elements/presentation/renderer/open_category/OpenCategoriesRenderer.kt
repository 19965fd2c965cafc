/*
 * Renders the open-categories feed element as a Compose view inside a view-based list adapter.
 * createView makes an empty ComposeView that is full width and wraps its height. bindView then
 * fills it from content and forwards each click and view event to listener. Both must be set
 * before binding, because content is lateinit and listener is force-unwrapped inside the
 * composition.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.open_category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.category.shared.models.CategoryModel
import classifieds.yalla.features.feed.FeedItem
import classifieds.yalla.features.home.feed_elements.presentation.compose.openCategories
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.compose.theme.Theme
import layout.LayoutParamsFactory
import model.OpenCategoriesItem

abstract class OpenCategoriesRenderer : AdListRenderer() {

    lateinit var content: OpenCategoriesItem

    var listener: OpenCategoriesListener? = null

    /**
     * The adapter uses this fixed view type to reuse a ComposeView only for renderers of this
     * kind.
     */
    override fun getViewType(): Int = 297

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).apply {
            layoutParams = LayoutParamsFactory.create(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    override fun bindView(view: View) {
        render(view as ComposeView)
    }

    open fun render(view: ComposeView) {
        view.setContent {
            Theme {
                // The listener!! references are evaluated inside the composable lambda. A null
                // listener therefore fails when the content is composed, not when render is
                // called.
                content.openCategories(
                    onNextLevelOpenCategoryClicked = listener!!::onNextLevelOpenCategoryClick,
                    onOpenCategoryClicked = listener!!::onOpenCategoryClick,
                    onSeeAllClicked = listener!!::onSeeAllCategoriesClick,
                    onSectionViewed = listener!!::onOpenCategoriesView,
                    onOpenCategoryViewed = listener!!::onOpenCategoryView
                )
            }
        }
    }

    interface OpenCategoriesListener {
        fun onOpenCategoryClick(item: FeedItem)
        fun onNextLevelOpenCategoryClick(item: FeedItem, category: CategoryModel)
        fun onOpenCategoriesView()
        fun onOpenCategoryView(item: FeedItem)
        fun onSeeAllCategoriesClick(item: FeedItem)
    }
}
