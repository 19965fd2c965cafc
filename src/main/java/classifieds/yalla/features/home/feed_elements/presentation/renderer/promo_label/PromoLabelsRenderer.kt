/*
 * Shows a row of promo labels as a list item in a ComposeView. The list calls createView for a
 * full-width view, then bind, which hands it to render to set the Compose content. content must be
 * assigned before bind, because the lateinit read throws otherwise. Label taps and long presses go
 * to the optional listener along with content.
 */
package classifieds.yalla.features.home.feed_elements.presentation.renderer.promo_label

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import classifieds.yalla.features.home.feed_elements.presentation.compose.PromoLabels
import classifieds.yalla.shared.adapter.AdListRenderer
import classifieds.yalla.shared.compose.theme.AppTheme
import layout.LayoutParamsFactory
import promolabels.PromoLabel
import promolabels.PromoLabelsContent

abstract class PromoLabelsRenderer : AdListRenderer() {
    lateinit var content: PromoLabelsContent
    /**
     * Nullable, so taps with no listener attached are dropped.
     */
    var listener: PromoLabelsListener? = null

    interface PromoLabelsListener {
        fun onLabelClick(content: PromoLabelsContent, label: PromoLabel)

        fun onLabelLongClick(content: PromoLabelsContent, label: PromoLabel)
    }

    override val viewType: Int
        get() = 299

    override fun bind(view: View) {
        // The cast only holds for views made by createView; any other view throws
        // ClassCastException here.
        render(view as ComposeView)
    }

    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        val composeView = ComposeView(parent.context)
        // Full width, height wraps the content
        composeView.layoutParams = LayoutParamsFactory.create(-1, -2)
        return composeView
    }

    open fun render(view: ComposeView) {
        view.setContent {
            AppTheme {
                PromoLabels(
                    content,
                    { listener?.onLabelClick(content, it) },
                    { listener?.onLabelLongClick(content, it) },
                )
            }
        }
    }
}
