/*
 * Shows a UtpDeliveryModel through the Compose UtpAddDetailsGroup, hosted in a full-width
 * ComposeView inside the list. inflate must create composeView before render uses it.
 */
package classifieds.yalla.features.ad.page.renderer

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.delivery2.UtpDeliveryModel
import pagination.createFullSpanLayoutParams
import app.renderer.BaseRenderer
import classifieds.yalla.utp_presentation.ui.widget.UtpAddDetailsGroup

class AdPageUtpDetailsRenderer : BaseRenderer<Any>() {

    private lateinit var composeView: ComposeView

    override fun inflate(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ComposeView {
        composeView = ComposeView(parent.context)
        composeView.layoutParams = createFullSpanLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return composeView
    }

    override fun render() {
        // setContent replaces the whole composition on each render. Content that is not a
        // UtpDeliveryModel throws ClassCastException while composing.
        composeView.setContent {
            UtpAddDetailsGroup(
                model = content as UtpDeliveryModel
            )
        }
    }
}
