/*
 * Abstract renderer that shows a category feed in a ComposeView: createView builds the view, bind
 * hands it to render, and render draws CategoryFeed from content with its clicks routed to
 * delegate. Subclasses may override render.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import categories.CategoryFeedContent
import classifieds.yalla.categories_presentation.delegate.CategoriesDelegate
import classifieds.yalla.categories_presentation.ui.CategoryFeed
import classifieds.yalla.design_system.design.compose.Theme
import app.renderer.BaseViewRenderer
import common.CategoryFilters

abstract class FeedCategoriesRenderer : BaseViewRenderer() {

    /**
     * Must be set before bind, or reading it throws.
     */
    lateinit var content: CategoryFeedContent
    /**
     * Must be non-null when the composition runs, because render dereferences it with !!.
     */
    var delegate: CategoriesDelegate? = null

    override fun bind(view: View) {
        // The cast holds for views made by createView below.
        render(view as ComposeView)
    }

    override fun getViewType(): Int = 295

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).apply {
            // Full width, with the height sized to the composed content.
            layoutParams = CategoryFilters.createLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    open fun render(view: ComposeView) {
        view.apply {
            // Each bind replaces the composition, so new content shows when a view is rebound.
            setContent {
                Theme {
                    CategoryFeed(
                        content = content,
                        onAllCategoriesClick = delegate!!::onAllCategoriesClick,
                        onCategoryClick = delegate!!::onCategoryClick
                    )
                }
            }
        }
    }
}
