/*
 * Draws the bottom action row for a user's own ad: a wide primary button whose label is picked
 * from the ad's status flags, followed by an options icon button that is left out for rejected
 * ads. Both controls hand the same AdModel back to the caller's callbacks, and the single enabled
 * flag disables both together.
 */
package classifieds.yalla.ads_presentation.widget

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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.lalafo.R
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.button.PrimarySmallBlueButton
import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R.string as StringIds

/**
 * The caller decides what each click does; this composable only chooses labels and which controls
 * to show.
 */
@Composable
fun AdButtonBlock(
    ad: AdModel,
    enabled: Boolean = true,
    onButtonClick: (AdModel) -> Unit,
    onOptionsClick: (AdModel) -> Unit
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(Spacing.itemSpacing()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the button all the width left after the fixed-size icon, so it fills
        // the whole row when the icon is omitted.
        PrimarySmallBlueButton(
            onClickView = {
                onButtonClick.invoke(ad)
            },
            text = {
                Text(
                    text = localizedString(
                        when {
                            // The first true branch wins. For example, an ad that is both
                            // deactivated and rejected gets the promo code label, and a rejected
                            // ad that is also PPV gets the impressions label. Only an ad with none
                            // of the earlier flags set reaches the delete label.
                            ad.isDeactivated -> StringIds.promo_code_button
                            ad.isPendingPayment -> StringIds.cart__pay
                            ad.isPPV -> StringIds.payment_increase_impressions
                            ad.isWaiting && !ad.isPPV -> StringIds.ppv_campaign_promote_btn
                            ad.isRejected -> StringIds.all_delete
                            else -> StringIds.ppv_campaign_promote_btn
                        }
                    ),
                    style = AppTheme.typography.button.copy(
                        fontSize = 12.sp,
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            },
            modifier = Modifier.weight(1f),
            isDisabled = !enabled,
        )

        // Rejected ads have no options menu
        if (!ad.isRejected) {
            // When enabled is false, taps on the icon are ignored, matching the button's
            // isDisabled state.
            IconButton(
                onClick = {
                    onOptionsClick.invoke(ad)
                },
                modifier = Modifier.size(AppDimens.iconButtonSize()),
                enabled = enabled,
            ) {
                // Color.Unspecified leaves the drawable's own colours untinted.
                Icon(
                    painter = painterResource(R.drawable.elips_option_vertical),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
            }
        }
    }
}
