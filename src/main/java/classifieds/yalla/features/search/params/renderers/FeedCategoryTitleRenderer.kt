/*
 * Renders a section title row in an ad list by hosting a Compose SectionTitle inside a
 * ComposeView. createView builds a full-width, wrap-height ComposeView; bindView casts it and
 * render sets its Compose content from content.title with 16dp start, top and bottom padding.
 * Subclasses may override render.
 */
package classifieds.yalla.features.search.params.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import classifieds.yalla.shared.compose.widgets.SectionTitle
import layouts.LayoutParamsFactory
import models.TitleContent

abstract class FeedCategoryTitleRenderer : AdListRenderer() {
    /**
     * Must be assigned before bindView runs, because render reads content.title and an unassigned
     * lateinit throws.
     */
    lateinit var content: TitleContent

    override fun createView(inflater: LayoutInflater, parent: ViewGroup) =
        ComposeView(parent.context).apply {
            layoutParams = LayoutParamsFactory.create(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

    /**
     * The cast holds because createView always returns a ComposeView.
     */
    override fun bindView(view: View) = render(view as ComposeView)

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                SectionTitle(
                    content.title,
                    PaddingValues(
                        start = 16.dp,
                        top = 16.dp,
                        bottom = 16.dp
                    )
                )
            }
        }
    }

    override fun getViewType() = 309
}
