/*
 * Shows one status strip for an ad. AdStatusLabel picks the status, and StatusLabelItem draws an
 * icon plus an uppercased localized string on a colored strip rounded only at the bottom corners.
 * At most one label appears, and an ad that matches none of the statuses draws nothing.
 */
package ads_presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R.drawable as Drawables
import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R.string as StringIds

@Composable
internal fun AdStatusLabel(
    modifier: Modifier = Modifier,
    ad: AdModel,
    showDeactivated: Boolean = false
) {
    // Branches are checked in order and the first match wins, so an ad that is both pending
    // payment and waiting shows only the not-paid label. Deactivated ads show a label only when
    // showDeactivated is true.
    when {
        ad.isPendingPayment() -> {
            // The positional arguments follow StatusLabelItem's parameter order: modifier, text,
            // icon, color.
            StatusLabelItem(
                modifier,
                StringIds.profile_filter_status_not_paid,
                Drawables.ic_exclamation_mark,
                AppTheme.colors.accent.statusWarning
            )
        }
        ad.isWaiting() -> {
            StatusLabelItem(
                modifier = modifier,
                icon = Drawables.ic_clock,
                text = StringIds.profile_filter_status_under_review,
                color = AppTheme.colors.secondary.statusInfo
            )
        }
        ad.isRejected() -> {
            StatusLabelItem(
                modifier,
                StringIds.feed_rejected_status,
                Drawables.ic_exclamation_mark,
                AppTheme.colors.statusError
            )
        }
        ad.isDeactivated() && showDeactivated -> {
            StatusLabelItem(
                modifier,
                StringIds.deactivated,
                Drawables.ic_eye,
                AppTheme.colors.secondary.statusNeutral
            )
        }
    }
}

@Composable
private fun StatusLabelItem(
    modifier: Modifier = Modifier,
    text: Int,
    icon: Int? = null,
    color: Color
) {
    // Only the bottom corners are rounded, with a radius equal to the vertical padding.
    Row(
        modifier = modifier
            .background(
                color = color,
                shape = RoundedCornerShape(
                    bottomStart = Spacing.vertical,
                    bottomEnd = Spacing.vertical
                )
            )
            .padding(
                horizontal = Spacing.horizontal,
                vertical = Spacing.vertical
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon tint is Unspecified so the drawable keeps its own colors.
        icon?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.size12),
                tint = Color.Unspecified
            )
        }

        // The spacer is drawn even when there is no icon, which leaves a leading gap before the
        // text.
        Spacer(modifier = Modifier.size(Spacing.width))

        // Color.Unspecified makes the text take its color from the style or the surrounding
        // content color, not from the strip color.
        Text(
            text = localizedString(text).uppercase(),
            color = Color.Unspecified,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.label
        )
    }
}
