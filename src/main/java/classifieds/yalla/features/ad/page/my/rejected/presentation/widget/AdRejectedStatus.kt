/*
 * Shows the rejected-ad status card: a title, the tappable rejection reason beside an info icon,
 * and optionally a full-width button for posting a new ad. It holds no state of its own. Taps on
 * the reason and the button go straight to the caller's callbacks, and showButton only decides
 * whether the button is composed.
 */
package classifieds.yalla.features.ad.page.my.rejected.presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.button.AppButton
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R as IconR
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource as getString
import com.lalafo.R

@Composable
fun AdRejectedStatus(
    modifier: Modifier = Modifier,
    onOpenPostingClick: () -> Unit,
    onAdRejectedLinkClick: () -> Unit,
    showButton: Boolean = true,
    rejectedReason: String,
) {
    // The caller's modifier comes first, so the full width, background and medium padding are
    // applied after whatever it sets.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background)
            .padding(Spacing.medium),
    ) {
        Text(
            text = getString(R.string.my_ad_page__ad_rejected),
            style = AppTheme.typography.title,
            color = Color.Unspecified,
        )
        Row(
            modifier = Modifier.padding(
                top = Spacing.small,
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text all the width left after the fixed-size icon, so a long
            // reason wraps instead of pushing the icon out of the row.
            AdRejectedReasonText(
                modifier = Modifier.weight(1f),
                onLinkClick = onAdRejectedLinkClick,
                rejectedReason = rejectedReason,
            )
            // With no content description, accessibility services treat the icon as decorative;
            // the Color.Unspecified tint keeps the drawable's own colors.
            Icon(
                modifier = Modifier.size(SizeTokens.size16),
                painter = painterResource(IconR.drawable.ic_info_view),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
        // When this is false, no button is composed here, so onOpenPostingClick can never be
        // called from this card.
        if (showButton) {
            AppButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.medium),
                content = {
                    Text(
                        text = getString(R.string.my_ad_page__post_new_ad),
                        style = AppTheme.typography.button,
                    )
                },
                onClick = onOpenPostingClick,
            )
        }
    }
}
