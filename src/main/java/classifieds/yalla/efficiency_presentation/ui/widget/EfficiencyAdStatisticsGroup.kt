/*
 * Renders an ad's efficiency statistics from one EfficiencyAdStatisticModel: a title and subtitle
 * line above a row of four metrics, each an icon over a count. The public composable reads every
 * value from the model and hands each count, as text, to the private metric composable, which only
 * lays out an icon and its label. While model.isLoading is true, AnimatedVisibility hides the
 * statistics block, and the same flag is passed to loadingUI.
 */
package classifieds.yalla.efficiency_presentation.ui.widget

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.analytics.efficiency.EfficiencyAdStatisticModel
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.shared.compose.widgets.loadingUI

/**
 * The caller's modifier goes on the inner Column rather than the AnimatedVisibility wrapper, and
 * the medium padding is chained after whatever the caller supplies.
 */
@Composable
fun EfficiencyAdStatisticsGroup(
    modifier: Modifier = Modifier,
    model: EfficiencyAdStatisticModel
) {
    // loadingUI receives the same flag that hides the content below, so both react to one value
    // from the model.
    loadingUI(isLoading = model.isLoading)
    // The block animates in or out with AnimatedVisibility's default transition each time
    // isLoading changes.
    AnimatedVisibility(visible = !model.isLoading){
        Column(
            modifier = modifier.padding(Spacing.medium),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Title and subtitle sit side by side with an extraSmall gap and are centred
            // vertically, so the two typography styles line up on a shared midline.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.extraSmall),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = model.title,
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title
                )
                Text(
                    text = model.subTitle,
                    color = AppTheme.colors.text.secondary,
                    style = AppTheme.typography.body
                )
            }
            Spacer(Modifier.height(Spacing.medium))
            // Each metric gets weight(1f), so the four split the width left after the three large
            // gaps into equal shares, however long their counts are.
            Row(
                horizontalArrangement = Arrangement.spacedBy(Spacing.large),
                verticalAlignment = Alignment.Top,
            ) {
                // Each field is shown exactly as its toString() returns it, with no formatting or
                // abbreviation applied here.
                EfficiencyAdStatisticsMetric(
                    modifier = Modifier.weight(1f),
                    painter =  painterResource(DrawableIds.ic_views),
                    label =model.views.toString()
                )
                EfficiencyAdStatisticsMetric(
                    modifier = Modifier.weight(1f),
                    painter =  painterResource(DrawableIds.ic_phone_call),
                    label =model.calls.toString()
                )
                EfficiencyAdStatisticsMetric(
                    modifier = Modifier.weight(1f),
                    painter =  painterResource(DrawableIds.ic_mail),
                    label =model.messages.toString()
                )
                EfficiencyAdStatisticsMetric(
                    modifier = Modifier.weight(1f),
                    painter =  painterResource(DrawableIds.ic_favorites_like),
                    label =model.favourites.toString()
                )
            }
        }
    }
}

/**
 * Stacks an icon over its label, both centred within the width set by the incoming modifier, which
 * carries the row weight.
 */
@Composable
private fun EfficiencyAdStatisticsMetric(
    modifier: Modifier = Modifier,
    painter: Painter,
    label: String
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Spacing.small),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tinting with the theme's primary icon colour recolours the drawable, and the size is
        // fixed at the small icon token.
        Icon(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.iconSmall),
            tint = AppTheme.colors.icon.primary
        )
        Text(
            text = label,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.caption
        )
    }
}
