package classifieds.yalla.wallet.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Switch
import icons.Drawables
import strings.Strings

/**
 * The Switch does not toggle itself; it shows the checked value the caller passes.
 */
@Composable
fun WalletAutoRefillBlock(
    modifier: Modifier = Modifier,
    checked: Boolean,
    onClick: () -> Unit,
    onSwitchChange: (Boolean) -> Unit
) {
    Row(
        modifier = modifier.fillMaxWidth().padding(
            horizontal = Spacing.HORIZONTAL,
            vertical = Spacing.VERTICAL
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight makes the text column take all width left after the Switch, so the Switch keeps
        // its own width at the end; the end padding sits outside the weight as the gap.
        Column(modifier = Modifier.padding(
            end = Spacing.HORIZONTAL
        ).weight(1f)) {
            Row {
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Strings.wallet_auto_refill_section_title),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.titleMedium
                )
                // Clipping before clickable keeps the ripple circular, and the tap area is only
                // the icon size.
                Icon(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .size(SizeTokens.icon)
                        .clip(AppTheme.shapes.circle)
                        .clickable {
                            onClick()
                        },
                    painter = painterResource(Drawables.ic_question_3),
                    contentDescription = "",
                    tint = AppTheme.colors.surface.tertiary
                )
            }

            Text(
                text = stringResource(Strings.wallet_top_up_period_description),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodySmall
            )
        }
        Switch(
            checked = checked,
            onCheckedChange = onSwitchChange
        )
    }
}

/**
 * adsCount and budget are shown exactly as given, so callers format them.
 */
@Composable
fun WalletAutoRefillActiveDailyPromos(
    adsCount: String,
    budget: String,
    highlighted: Boolean = false,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier.padding(Spacing.HORIZONTAL)
    ) {
        // Clip comes before background so the fill follows the card shape; the border is drawn on
        // top with the same shape.
        Column(
            modifier = Modifier.fillMaxWidth().clip(
                shape = AppTheme.shapes.card
            ).background(
                color = AppTheme.colors.surface.primary
            ).border(
                width = Spacing.BORDER,
                color = AppTheme.colors.surface.secondary,
                shape = AppTheme.shapes.card
            )
        ) {
            Column(modifier = Modifier.padding(
                all = Spacing.CONTENT
            )) {
                walletTitleValue(
                    title = stringResource(Strings.ppv_promoted_ads),
                    value = adsCount
                )
                Spacer(
                    modifier = Modifier.size(Spacing.GAP)
                )
                walletTitleValue(
                    title = stringResource(Strings.ppv_budget_7_days),
                    value = budget,
                    valueStyle = AppTheme.typography.bodyBold
                )
            }
            Row(
                modifier = Modifier.background(
                    color = AppTheme.colors.surface.secondary
                ).clickable(
                    onClick = {
                        onClick()
                    }
                ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    modifier = Modifier.padding(
                        start = Spacing.CONTENT,
                        top = 10.dp,
                        end = Spacing.SMALL,
                        bottom = 10.dp
                    ).size(SizeTokens.iconCompact),
                    painter = painterResource(Drawables.ic_info_3),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.link.primary)
                )
                // The weighted text takes the leftover width, pushing the dot and arrow to the end
                // edge of the card.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(Strings.wallet_auto_top_up_dialog_link),
                    color = AppTheme.colors.link.primary,
                    style = AppTheme.typography.link
                )
                // The dot is composed only when highlighted, between the link text and the arrow.
                if (highlighted) {
                    // Dot marking a highlighted status update
                    val highlightFill = AppTheme.colors.badge
                    Canvas(
                        modifier = Modifier.size(Spacing.SMALL),
                        onDraw = {
                            drawCircle(
                                highlightFill
                            )
                        }
                    )
                }
                // Size is set before padding, so the whole box stays 26dp and the arrow draws in
                // 26dp minus SMALL on each side.
                Image(
                    modifier = Modifier.size(26.dp).padding(Spacing.SMALL),
                    painter = painterResource(Drawables.ic_arrow_next),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(AppTheme.colors.text.primary)
                )
                // The Row has no end padding, so this spacer keeps the arrow off the card edge.
                Spacer(
                    modifier = Modifier.size(Spacing.SMALL)
                )
            }
        }
    }
}
