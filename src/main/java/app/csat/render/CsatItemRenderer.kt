/*
 * Shows a CsatFeed list item as a Compose card. inflate must run first, since it creates the
 * ComposeView. render then reports the view and sets the card content. Selection and close on that
 * card go back to the presenter with the same item.
 */
package app.csat.render

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.compose.ui.platform.ComposeView
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppScaffold
import csat.CsatFeed
import app.blocks.RatingItemVM
import classifieds.yalla.features.csat.presentation.compose.CsatFeedItem

class CsatItemRenderer(
    private val presenter: CsatCallback?
) : BaseRenderer<Any>() {
    /**
     * Assigned only in inflate; render before inflate throws UninitializedPropertyAccessException.
     */
    private lateinit var view: ComposeView
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        view = ComposeView(parent.context).apply {
            // Width fills the parent and height follows the composed card.
            layoutParams = createFullSpanLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        return view
    }

    override fun render() {
        // Reported on every render call, not once per item; with a null presenter nothing is
        // reported.
        presenter?.onCsatViewed(content as CsatFeed)
        // Each render replaces the view's previous composition, so a reused view shows the newest
        // item.
        view.setContent {
            AppScaffold {
                // Content is cast to CsatFeed; any other content type throws
                // ClassCastException.
                val title = stringResource((content as CsatFeed).type.titleResId)
                // Only the feed's RatingItemVM entries reach the card, and any others are dropped.
                // A selection passes the chosen item's value as the step.
                CsatFeedItem(
                    title = title,
                    items = (content as CsatFeed).items.filterIsInstance<RatingItemVM>(),
                    onItemSelected = {
                        presenter?.onCsatClicked((content as CsatFeed), it.value)
                    },
                    onItemClose = {
                        presenter?.onCsatClosed((content as CsatFeed))
                    }
                )
            }
        }
    }
}
