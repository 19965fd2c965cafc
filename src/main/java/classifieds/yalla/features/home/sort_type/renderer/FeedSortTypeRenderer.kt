/*
 * Hosts the FeedSortType toggle inside a ComposeView for a view-based renderer. createView makes a
 * full-width, wrap-content ComposeView, bind passes it to render, and render maps content onto the
 * toggle. Each toggle sends sortListener a copy of content whose selected field is switched, so
 * content must be assigned before bind.
 */
package classifieds.yalla.features.home.sort_type.renderer

import utils.layoutParams
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.home.sort_type.FeedSortType
import app.renderer.BaseViewRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import model.ItemEvent

abstract class FeedSortTypeRenderer : BaseViewRenderer() {

    /**
     * While this is null, taps still move the highlight but report nothing.
     */
    var sortListener: ((ItemEvent) -> Unit)? = null
    lateinit var content: ItemEvent

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        return ComposeView(parent.context).apply {
            layoutParams = layoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getViewType(): Int = 159

    override fun bind(view: View) {
        render(view as ComposeView)
    }

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                // The !! operator throws if either key is missing from content.data. The "default"
                // value labels the first half and "newest" labels the second.
                val first = content.data["default"]!!
                val second = content.data["newest"]!!
                // Only selected == "newest" lights the second half. Any other value, including an
                // unknown one, lights the first.
                FeedSortType(
                    first, second,
                    content.selected == "newest",
                    onStateChanged = {
                        sortListener?.invoke(
                            content.copy(
                                selected = when {
                                    // This maps true back to "newest" and false to "default", the
                                    // inverse of the check passed as state.
                                    it -> "newest"
                                    else -> "default"
                                }
                            )
                        )
                    }
                )
            }
        }
    }
}
