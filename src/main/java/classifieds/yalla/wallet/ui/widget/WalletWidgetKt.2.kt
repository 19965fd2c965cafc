package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Divider
import classifieds.yalla.design_system.design.compose.Spacing
import colors.colorOf
import localization.localizedString
import app.resources2.ColorIds
import texts.StringIds

// Selectable wallet amount row: the sum, an optional cashback label, an optional
// "recommended" badge and a radio button, followed by a divider.
@Composable
fun WalletAmountItem(
    modifier: Modifier = Modifier,
    sum: String,
    selected: Boolean,
    onClick: (Boolean) -> Unit,
    autoRefill: Boolean,
    cashbackPercent: Int? = null
) {
    // A zero or negative percent counts as no cashback, so the label is hidden rather than showing
    // "+0%".
    val hasCashback = cashbackPercent != null && cashbackPercent > 0
    // One value sets both the row height and the radio button's box, so the button fills the row's
    // full height.
    val modifierHeight = 56

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tapping the row or the radio button passes the requested new state, not the current one.
        // For example, tapping a selected item calls onClick(false).
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(modifierHeight.dp)
                .clickable { onClick(!selected) }
                .padding(horizontal = Spacing.space16, vertical = Spacing.space8),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = sum,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                // The sum only takes the free space when nothing else follows it
                modifier = if (!autoRefill && !hasCashback) Modifier.weight(1f) else Modifier,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )

            if (hasCashback) {
                // The "{sum}" placeholder becomes the signed percent, so 5 is shown as "+5%".
                val cashbackText =
                    localizedString(StringIds.wallet_cashback_sum).replace("{sum}", "+$cashbackPercent%")
                Text(
                    text = cashbackText,
                    style = AppTheme.typography.caption,
                    color = AppTheme.colors.text.secondary,
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = Spacing.space16)
                )
            }

            // If cashback is also shown, both labels have weight 1f and split the free space
            // equally.
            if (autoRefill) {
                badgeRecommended(
                    Modifier
                        .weight(1f)
                        .padding(start = Spacing.space8),
                    localizedString(StringIds.auto_refill_week_recommend).uppercase()
                )
            }

            RadioButton(
                selected = selected,
                onClick = { onClick(!selected) },
                modifier = Modifier
                    .size(modifierHeight.dp)
                    .padding(all = Spacing.space16),
                colors = RadioButtonDefaults.colors(
                    selectedColor = colorOf(ColorIds.accent),
                    unselectedColor = colorOf(ColorIds.grey_light)
                )
            )
        }
        Divider()
    }
}
