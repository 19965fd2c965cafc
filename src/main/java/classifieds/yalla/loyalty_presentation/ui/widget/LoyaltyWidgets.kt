/*
 * Stateless Compose pieces for the loyalty screens. They cover a tinted message row, a gradient
 * column that hosts other content, a wrapping grid of rewards, and the back/next story bar with
 * one segment per story. Each draws only from its parameters and reports taps through the lambdas
 * it is given, so the caller owns all state.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.loyalty.domain.model.LoyaltyRewardType
import com.lalafo.R
import loyalty2.LoyaltyRewardIconsModel

/**
 * A rounded message row: the icon is tinted with color, the text sits on backgroundColor.
 */
@Composable
fun ColoredMessage(text: String, icon: Int, color: Color, backgroundColor: Color) {
    // Modifier order matters here. The first 16dp padding is an outer margin applied before clip
    // and background, so the rounded colored box is inset. The padding after background insets the
    // icon and text inside that box.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(color = backgroundColor)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            tint = color
        )
        // The text always uses the primary text color; only the icon takes the color parameter.
        Text(text = text, style = AppTheme.typography.bodyMedium, color = AppTheme.colors.text.primary)
    }
}

/**
 * A full-width column on the blue loyalty gradient; white texts stay readable on it.
 */
@Composable
fun GradientBackground(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit
) {
    // The gradient runs top to bottom, from full blue to the same blue at 60% alpha.
    val blue = AppTheme.colors.uiKit.blue
    // The caller's modifier is appended after the background. Full width and the gradient always
    // apply, and any padding the caller passes lands inside the gradient.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Brush.verticalGradient(listOf(blue, blue.copy(alpha = 0.6f))))
            .then(modifier),
        horizontalAlignment = horizontalAlignment,
        content = content
    )
}

/**
 * The rewards grid of a level change: every reward of data with its icon and title, a check on the
 * enabled ones; tapping a reward reports its type. The block title shows when data asks for it.
 * Nothing is drawn while data is null.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun UpgradeRewardsNew(
    data: LoyaltyRewardIconsModel?,
    newLevelValue: Int,
    currentLevelValue: Int?,
    previousLevel: Int?,
    onRewardsInfoClick: (LoyaltyRewardType) -> Unit
) {
    // A null model draws nothing, not even the title block.
    if (data == null) return
    Column(modifier = Modifier.padding(horizontal = Spacing.medium)) {
        // The title and its description are shown together, or neither is shown.
        if (data.showTitleForBlock) {
            Text(
                text = stringResource(R.string.rewards_business_functions),
                modifier = Modifier.padding(top = Spacing.small),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.titleMedium
            )
            Text(
                text = stringResource(R.string.loyalty_rewards_description),
                modifier = Modifier.padding(top = Spacing.small, bottom = Spacing.medium),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.bodyMedium
            )
        }
        // FlowRow wraps the 96dp reward cells onto new lines when a line is full. Cells are spaced
        // Spacing.small apart horizontally and 10dp apart vertically.
        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // Cells follow the order of data.rewards. Each cell reports its own reward type on
            // tap.
            for (reward in data.rewards) {
                Column(
                    modifier = Modifier
                        .width(96.dp)
                        .clickable { onRewardsInfoClick(reward.type) },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The box stacks the icon and the optional check, so the check can overlap the
                    // icon's corner.
                    Box(Modifier.size(SizeTokens.size48)) {
                        // The padding after background insets the glyph inside the circle: a 40dp
                        // circle minus 10dp on each side leaves 20dp for the glyph.
                        Icon(
                            painter = painterResource(reward.icon),
                            contentDescription = "",
                            modifier = Modifier
                                .padding(Spacing.xs)
                                .size(40.dp)
                                .clip(CircleShape)
                                .background(AppTheme.colors.iconBackground)
                                .padding(10.dp),
                            tint = if (reward.isEnabled) AppTheme.colors.icon.primary else AppTheme.colors.icon.inactive
                        )
                        // Only enabled rewards get the check, aligned to the box's top-end corner.
                        if (reward.isEnabled) {
                            Image(
                                painter = painterResource(DrawableIds.ic_check_20),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.TopEnd).size(20.dp)
                            )
                        }
                    }
                    Text(
                        text = reward.title,
                        color = AppTheme.colors.text.primary,
                        textAlign = TextAlign.Center,
                        style = AppTheme.typography.caption
                    )
                }
            }
        }
    }
}

/**
 * The story bar under the onboarding pager: back on the left, one segment per story with the
 * current one highlighted, and next on the right.
 */
@Composable
fun LoyaltyWidgetsAutoPlayUI(
    modifier: Modifier = Modifier,
    onClickBack: () -> Unit,
    onClickForward: () -> Unit,
    countStories: Int,
    currentStory: Int
) {
    // The row puts back on the left, the segment track in the middle and next on the right.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(Spacing.medium),
        horizontalArrangement = Arrangement.spacedBy(Spacing.small),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.back),
            modifier = Modifier.clickable(onClick = onClickBack),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.button
        )
        // weight(1f) lets the segment track take all the width between the two texts.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(Spacing.xs)
        ) {
            // Each segment has weight 1, so they share the track equally. For example,
            // countStories 3 with currentStory 1 highlights the middle one. A count of zero or
            // less draws no segments, and an out-of-range currentStory highlights none.
            repeat(countStories) { index ->
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .height(4.dp)
                        .clip(CircleShape)
                        .background(if (index == currentStory) AppTheme.colors.primary else AppTheme.colors.stroke.divider)
                )
            }
        }
        // Next mirrors back: a text label styled as a button that calls onClickForward.
        Text(
            text = stringResource(R.string.payment_next),
            modifier = Modifier.clickable(onClick = onClickForward),
            color = AppTheme.colors.primary,
            style = AppTheme.typography.button
        )
    }
}
