package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import button.Button
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import localization.stringResource
import app.resources2.ColorIds
import app.resources2.DrawableIds
import resources.colorResource
import resources.painterResource
import strings.StringIds

/**
 * budgetPerDay and autoTopUpAmount are shown exactly as passed, so callers must format them.
 */
@Composable
private fun renderLowBudgetUi(
    count: Int,
    budgetPerDay: String,
    autoTopUpAmount: String,
    showButton: Boolean = false,
    onClick: () -> Unit = {}
) {
    // The background is applied before the padding, so the pink card covers the 12-step inset;
    // swapping the order would leave the padding outside the card.
    Box(
        modifier = Modifier
            .background(
                colorResource(ColorIds.pink_2),
                shape = AppTheme.shapes.card()
            )
            .padding(Spacing.space12),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has no content description because the title beside it carries the
                // meaning.
                Image(
                    modifier = Modifier.size(SizeTokens.size20),
                    painter = painterResource(DrawableIds.ic_warning),
                    contentDescription = null
                )
                Text(
                    modifier = Modifier.padding(start = Spacing.space12),
                    text = stringResource(StringIds.wallet_budget_exceeds_current_title),
                    color = AppTheme.colors.text().primary(),
                    style = AppTheme.typography.label(),
                )
            }
            HorizontalDivider(
                modifier = Modifier.padding(vertical = Spacing.space8),
                color = colorResource(ColorIds.red_corner_button_pressed)
            )
            walletTitleValue(
                stringResource(StringIds.ppv_promoted_ads),
                count.toString(),
                typesStyle = AppTheme.typography.label()
            )
            walletTitleValue(
                stringResource(StringIds.wallet_budget_per_day),
                budgetPerDay,
                typesStyle = AppTheme.typography.label()
            )
            walletTitleValue(
                stringResource(StringIds.wallet_auto_top_up_amount),
                autoTopUpAmount,
                typesStyle = AppTheme.typography.label()
            )
            HorizontalDivider(
                modifier = Modifier.padding(vertical = Spacing.space8),
                color = colorResource(ColorIds.red_corner_button_pressed)
            )
            Text(
                text = stringResource(StringIds.wallet_budget_exceeds_current_description),
                color = AppTheme.colors.text().primary(),
                style = AppTheme.typography.body()
            )
            // The spacer is added only with the button, so the card has no trailing gap when
            // showButton is false, which is the default.
            if (showButton) {
                Spacer(modifier = Modifier.size(Spacing.space8))
                // The arguments are passed by position (click handler, content, modifier); the
                // 160dp minimum stops a short label from shrinking the button, but it can still
                // grow wider.
                Button(
                    onClick,
                    {
                        Text(
                            text = stringResource(StringIds.ppv_promote_at_highlighted),
                        )
                    },
                    Modifier.widthIn(min = 160.dp)
                )
            }
        }
    }
}
