/*
 * Renders an AdPageUtpParagraph in Compose as either a live delivery countdown or a static
 * delivery-days label. inflate creates a full-span ComposeView and keeps it in a lateinit field,
 * so render depends on inflate having run. render puts the content inside AppScaffold, in a Box
 * padded at the top by the section gap. The branch depends only on whether the item's timerFlow is
 * null. A present flow gives a delivery row with a small timer beside the text. A null flow falls
 * back to a label built from the item's days.
 */
package classifieds.yalla.features.ad.page.renderer

import android.text.SpannedString
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import pagination.createFullSpanLayoutParams
import androidx.compose.ui.res.painterResource
import app.renderer.BaseRenderer
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import localization.localizedString as localizedStringResource
import classifieds.yalla.design_system.design.compose.AppScaffold
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.ad.page.buyer.models.AdPageUtpParagraph
import text.html.HtmlTextConverter
import classifieds.yalla.utp_presentation.ui.widget.UtpAddDetailItem
import classifieds.yalla.utp_presentation.ui.widget.UtpDeliveryTimeLabel
import classifieds.yalla.utp_presentation.ui.widget.UtpTimerGroup

class AdPageUtpParagraphRenderer : BaseRenderer<Any>() {

    private lateinit var composeView: ComposeView

    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): ComposeView {
        composeView = ComposeView(parent.context)
        composeView.layoutParams = createFullSpanLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return composeView
    }

    override fun render() {
        // Each render replaces the composition, so the branch is re-chosen from the newly bound
        // item.
        composeView.setContent {
            AppScaffold {
                Box(
                    Modifier.padding(top = Spacing.sectionGap()),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The cast runs during composition, so content of the wrong type fails there,
                    // not at bind time.
                    val item = content as AdPageUtpParagraph
                    // When timerFlow is null, let is skipped and the elvis shows
                    // UtpDeliveryTimeLabel with item.days and no icon.
                    item.timerFlow?.let {
                        // collectAsState with no initial value is only available on StateFlow, so
                        // timerFlow must be one. Each emission recomposes this row and updates the
                        // timer.
                        val timer by it.collectAsState()
                        UtpAddDetailItem(
                            icon = painterResource(DrawableIds.ic_utp_delivery),
                            text = HtmlTextConverter.toAnnotatedString(
                                SpannedString.valueOf(localizedStringResource(StringResources.utp_cart_subtitle_4))
                            ),
                            iconTintColor = Color.Unspecified,
                            extraContent = {
                                UtpTimerGroup(
                                    modifier = Modifier.padding(start = Spacing.inlineGap()),
                                    time = timer,
                                    isSmallType = true
                                )
                            }
                        )
                    } ?: UtpDeliveryTimeLabel(
                        days = item.days,
                        showIcon = false
                    )
                }
            }
        }
    }
}
