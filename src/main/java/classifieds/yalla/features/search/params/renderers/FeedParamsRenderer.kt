/*
 * Shows a horizontally scrolling row of filter parameter widgets as one list item. createView
 * builds a ComposeView laid out to span the list's full width, and onBindViews passes it to
 * render. render sets Compose content that builds one widget per entry in content.params through
 * FeedParamWidgetFactory. Taps and long presses send the affected parameter to the optional
 * listener, and content must be set before binding.
 */
package classifieds.yalla.features.search.params.renderers

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.features.search.params.widgets.FeedParamWidgetFactory
import app.renderer.BaseViewRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import feedparams.FeedParamsContent
import pagination.createFullSpanLayoutParams

abstract class FeedParamsRenderer : BaseViewRenderer() {

    lateinit var content: FeedParamsContent

    /**
     * When this is null, taps and long presses on the widgets do nothing.
     */
    var listener: FeedParamsListener? = null

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).apply {
            layoutParams = createFullSpanLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }

    /**
     * The cast holds because createView returns a ComposeView, and each bind replaces the whole
     * composition through setContent.
     */
    override fun onBindViews(view: View) = render(view as ComposeView)

    /**
     * The opt-in is needed for the animateItemPlacement modifier used on each item.
     */
    @OptIn(ExperimentalFoundationApi::class)
    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                LazyRow(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    items(content.params) { widget ->
                        FeedParamWidgetFactory(
                            modifier = Modifier.animateItemPlacement(),
                            item = widget,
                            onItemClick = { listener?.onParamClick(it) },
                            onItemLongClick = { listener?.onParamLongClick(it) },
                        )
                    }
                }
            }
        }
    }

    /**
     * Both callbacks receive the FilterParamModel of the widget that was tapped or long-pressed.
     */
    interface FeedParamsListener {
        fun onParamClick(param: FilterParamModel)
        fun onParamLongClick(param: FilterParamModel)
    }

    override fun getViewType(): Int = 298
}
