/*
 * Shows a CsatRating as a list cell drawn with Compose. inflate creates a full-width ComposeView
 * that wraps its content height and stores it, and render fills that view with a themed
 * CsatFeedItem titled from the rating type's string resource. Selecting an item calls the optional
 * listener with the rating and the item id, and closing calls it with the rating. inflate must run
 * before render, because render writes into the stored view.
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
import app.renderer.BaseRenderer
import model.CsatRating
import views.createLayoutParams

internal class CsatItemRenderer2(
    private val listener: CsatItemRenderer.CsatListener?,
) : BaseRenderer<CsatRating>() {
    private lateinit var view: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View {
        return ComposeView(parent.context).apply {
            layoutParams = createLayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }.also { view = it }

    }

    override fun render() {
        // A view is reported on each call to render, before the content is set; with no listener
        // nothing is reported.
        listener?.onCsatViewed(content)
        view.setContent {
            AppTheme {
                CsatFeedItem(
                    title = stringResource(id = content.type.titleResId),
                    items = content.items,
                    onItemSelected = {
                        listener?.onCsatClicked(content, it.id)
                    },
                    onItemClose = { listener?.onCsatClosed(content) }
                )
            }
        }
    }

}
