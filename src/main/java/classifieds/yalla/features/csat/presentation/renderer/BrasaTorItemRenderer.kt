package classifieds.yalla.features.csat.presentation.renderer

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.features.csat.presentation.compose.BrasaTorFeedItem
import app.renderer.BaseViewRenderer
import csat.BrasaTorFeed
import pagination.createFullSpanLayoutParams

/**
 * Set content before render is called, or the lateinit read throws. A null listener silently drops
 * all callbacks.
 */
internal abstract class BrasaTorItemRenderer : BaseViewRenderer() {
    interface BrasaTorListener {
        fun onBrasaTorClicked(brasaTor: BrasaTorFeed, itemId: Int)
        fun onBrasaTorClosed(brasaTor: BrasaTorFeed)
        fun onBrasaTorViewed(brasaTor: BrasaTorFeed)
    }

    override fun getViewType() = 870

    lateinit var content: BrasaTorFeed

    var listener: BrasaTorListener? = null

    override fun createView(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ComposeView = ComposeView(parent.context).apply {
        // Full parent width, with height wrapping whatever the composition measures.
        layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
    }


    /**
     * Viewed is reported on every render call, not once per item. The click lambdas read content
     * when tapped, so they report its value at that moment.
     */
    override fun onBindViews(view: View) = render(view as ComposeView)

    open fun render(view: ComposeView) {
        listener?.onBrasaTorViewed(content)
        view.setContent {
            AppTheme {
                BrasaTorFeedItem(
                    title = stringResource(id = content.type.titleResId),
                    items = content.options,
                    onItemSelected = {
                        listener?.onBrasaTorClicked(content, it.value)
                    },
                    onItemClose = { listener?.onBrasaTorClosed(content) }
                )
            }
        }
    }

}
