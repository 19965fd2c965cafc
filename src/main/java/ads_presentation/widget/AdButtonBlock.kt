/*
 * Draws a full-width row holding a main action button, whose label is picked from the ad's state,
 * and an options icon button that is left out for rejected ads. Both buttons hand the same ad back
 * through their callbacks, and disabled turns both off.
 */
package ads_presentation.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import ui.button.AppButton
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R.string as StringResources
import app.resources2.DrawableIds

/**
 * Disabled only turns the buttons off; it never hides either of them.
 */
@Composable
fun AdButtonBlock(
    ad: AdModel,
    disabled: Boolean = false,
    onButtonClick: (AdModel) -> Unit,
    onOptionsClick: (AdModel) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.medium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val deactivated = ad.isDeactivated
        val isPpv = ad.isPPV
        val isPP = ad.isPendingPayment
        val isRejected = ad.isRejected
        val isWaiting = ad.isWaiting
        // The button label follows the ad's activation, payment and moderation state
        val buttonLabelRes = when {
            // Deactivated is tested first, so it wins over every other state, and pending payment
            // below shares its label.
            deactivated -> StringResources.promo_code_button
            isPP -> StringResources.promo_code_button
            // Reached only for ads that are neither deactivated nor pending payment.
            isPpv -> StringResources.payment_increase_impressions
            // Any non-PPV waiting ad lands here before the rejected test, so an ad that is both
            // rejected and waiting gets the promote label.
            !isPpv && isWaiting -> StringResources.ppv_campaign_promote_btn
            isRejected -> StringResources.all_delete
            else -> StringResources.ppv_campaign_promote_btn
        }
        // Weight 1 lets the button take all the width that the options icon leaves.
        AppButton(
            onClick = { onButtonClick(ad) },
            modifier = Modifier.weight(1f),
            enabled = !disabled,
        ) {
            Text(
                text = stringResource(buttonLabelRes),
                style = AppTheme.typography.button.copy(fontSize = 12.sp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
        // This reads isRejected alone, so a rejected ad loses the options icon even when an
        // earlier branch chose its label.
        if (!isRejected) {
            IconButton(
                onClick = { onOptionsClick(ad) },
                modifier = Modifier.size(SizeTokens.size24),
                enabled = !disabled,
                content = {
                    Icon(painterResource(DrawableIds.ic_options_menu_white), null, tint = AppTheme.colors.icon.tint)
                },
            )
        }
    }
}
