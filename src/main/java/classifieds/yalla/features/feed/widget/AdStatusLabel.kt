/*
 * Chooses at most one status badge for an ad and draws it as a rounded caption in uppercase white
 * text on a coloured background. AdStatusLabel checks the ad's flags in a fixed priority order and
 * hands the drawing to StatusLabelItem. When no condition matches, it emits nothing, so the caller
 * gets no element at all.
 */
package classifieds.yalla.features.feed.widget

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.lalafo.R.color as ColorResources
import com.lalafo.R.string as StringResources
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel

@Composable
fun AdStatusLabel(modifier: Modifier = Modifier, ad: AdModel, skipDeactivated: Boolean = false) {
    // The first true flag wins. For example, an ad that is both pending payment and rejected shows
    // only the pending-payment badge.
    if (ad.isPendingPayment) {
        StatusLabelItem(modifier, StringResources.feed_pending_payment_status, colorResource(ColorResources.orange))
    } else if (ad.isWaiting) {
        StatusLabelItem(modifier, StringResources.feed_waiting_status, colorResource(ColorResources.status_badge_color))
    } else if (ad.isRejected) {
        StatusLabelItem(modifier, StringResources.feed_rejected_status, AppTheme.colors.error)
    } else if (ad.isDeactivated && !skipDeactivated) {
        // When skipDeactivated is true, a deactivated ad skips this badge and falls through to the
        // freedom group check.
        StatusLabelItem(modifier, StringResources.deactivated, AppTheme.colors.error)
    } else if (ad.freedomGroupId == 3) {
        // Only freedom group id 3 gets a badge; any other value produces no label.
        StatusLabelItem(modifier, StringResources.freedom_recycling, colorResource(ColorResources.accent))
    }
}

@Composable
private fun StatusLabelItem(modifier: Modifier = Modifier, @StringRes textRes: Int, color: Color) {
    // The text is uppercased at draw time, so the string resources can stay in normal case. One
    // line with an ellipsis stops long translations from enlarging the badge.
    Text(
        stringResource(textRes).uppercase(),
        modifier = modifier
            .background(color, AppTheme.shapes.medium)
            .padding(horizontal = Spacing.horizontal, vertical = Spacing.vertical),
        color = Color.White,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = AppTheme.typography.caption
    )
}
