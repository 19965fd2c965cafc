/*
 * Renders a CSAT entry in a paged list as a full-width ComposeView and forwards views, option
 * clicks and closing to an optional CsatListener. content must be set before binding, and each
 * bind reports a view and replaces the Compose content with a CsatFeedItem built from it.
 */
package classifieds.yalla.features.csat.presentation.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.csat.presentation.compose.CsatFeedItem
import app.renderer.BaseViewRenderer
import csat.CsatFeed
import pagination.createFullSpanLayoutParams

internal abstract class CsatItemRenderer : BaseViewRenderer() {
    interface CsatListener {
        fun onCsatClicked(csat: CsatFeed, itemId: Int)
        fun onCsatClosed(csat: CsatFeed)
        fun onCsatViewed(csat: CsatFeed)
    }

    /**
     * A fixed view type, so every instance of this renderer shares one recycling pool.
     */
    override fun getViewType() = 870

    lateinit var content: CsatFeed

    var listener: CsatListener? = null

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ComposeView = ComposeView(parent.context).apply {
        // Spans the full width of the list, with height wrapping the Compose content.
        layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }


    override fun onBindViews(view: View) = render(view as ComposeView)

    open fun render(view: ComposeView) {
        // Fires on every bind, so re-binding the same entry reports it as viewed again. A null
        // listener makes all callbacks no-ops.
        listener?.onCsatViewed(content)
        // The click lambdas read the content property when invoked, so they report whatever feed
        // is assigned at that moment, passing the clicked option's value as the item id.
        view.setContent {
            AppTheme {
                CsatFeedItem(
                    title = stringResource(id = content.type.titleResId),
                    items = content.options,
                    onItemSelected = {
                        listener?.onCsatClicked(content, it.value)
                    },
                    onItemClose = { listener?.onCsatClosed(content) }
                )
            }
        }
    }

}
