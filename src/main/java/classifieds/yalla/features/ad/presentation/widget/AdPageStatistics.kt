/*
 * Lays out a horizontal strip of ad statistics in Compose. It shows a total-impressions line, a
 * views icon with its count, and a trailing slot. That slot holds either a tappable efficiency
 * action or a likes icon with its count. AdStatisticsBlock is the only function here that composes
 * the others. StatsBlock, LikeBlock and EfficiencyBlock each build a small Row of icon and text,
 * tinted through one color parameter. Every value arrives as a ready-made string, so no counting
 * or number formatting happens here.
 */
package classifieds.yalla.features.ad.presentation.widget

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R as Res
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.lalafo.R.string as StringIds

/**
 * Single row of ad statistics: impressions label, views, then either the efficiency button or the
 * likes count.
 */
@Composable
internal fun AdStatisticsBlock(
    modifier: Modifier = Modifier,
    onClickEfficiency: (() -> Unit)? = null,
    showEfficiencyButton: Boolean = false,
    impressionsText: String,
    color: Color = AppTheme.colors.text.secondary,
    viewsText: String,
    likesText: String? = null,
) {
    // Padding comes before fillMaxWidth, so the strip spans its parent and its children fill the
    // width left inside that inset.
    Row(
        modifier = modifier
            .padding(
                start = Spacing.small,
                top = Spacing.small,
                end = Spacing.small,
                bottom = Spacing.small
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With the button hidden, weight(1f) makes the impressions text take all free width,
        // pushing views and likes to the trailing edge. With it shown, the text keeps its natural
        // width so EfficiencyBlock can claim the rest.
        Text(
            modifier = if (showEfficiencyButton.not()) {
                Modifier.weight(1f)
            } else {
                Modifier
            },
            text = stringResource(StringIds.all_shows) + ": " + impressionsText,
            color = color
        )
        // Views render in every case, between impressions and the trailing slot.
        StatsBlock(viewsText = viewsText)

        // Likes and the efficiency button never appear together. The button takes priority, and a
        // null likesText shows nothing.
        if (showEfficiencyButton) {
            // A null onClickEfficiency still leaves the block clickable; the tap just does
            // nothing.
            EfficiencyBlock(onClick = { onClickEfficiency?.invoke() })
        } else {
            likesText?.let { LikeBlock(likesText = it) }
        }
    }
}

/**
 * The whole Row is the tap target, not just the icon, because clickable follows fillMaxWidth on
 * the outer Row.
 */
@Composable
internal fun EfficiencyBlock(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    color: Color = AppTheme.colors.accent,
) {
    // fillMaxWidth inside the parent Row takes whatever width the earlier children leave, so the
    // icon and caption are centred in that leftover span.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and caption share one tint, the accent color by default.
        Icon(
            modifier = Modifier.size(AppDimens.iconSize),
            painter = painterResource(id = Res.drawable.ic_ad_stats),
            contentDescription = "",
            tint = color
        )
        Text(
            text = stringResource(StringIds.profile_analytics__efficiency),
            color = color,
            style = AppTheme.typography.caption
        )
    }
}

/**
 * AdStatisticsBlock composes this only when likesText is non-null and the efficiency button is
 * hidden.
 */
@Composable
internal fun LikeBlock(
    modifier: Modifier = Modifier,
    likesText: String,
    color: Color = AppTheme.colors.text.secondary,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied before size, so the icon stays at AppDimens.iconSize and the gaps sit
        // outside it, with the larger gap before the count.
        Icon(
            modifier = Modifier
                .padding(start = Spacing.small, end = Spacing.medium)
                .size(AppDimens.iconSize),
            painter = painterResource(id = Res.drawable.ic_favorites_like),
            contentDescription = "",
            tint = color
        )
        Text(
            text = likesText,
            color = color
        )
    }
}

/**
 * Same layout as LikeBlock apart from the drawable, so the two rows line up when shown side by
 * side.
 */
@Composable
internal fun StatsBlock(
    modifier: Modifier = Modifier,
    viewsText: String,
    color: Color = AppTheme.colors.text.secondary,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            modifier = Modifier
                .padding(start = Spacing.small, end = Spacing.medium)
                .size(AppDimens.iconSize),
            painter = painterResource(id = Res.drawable.ic_views_grey),
            contentDescription = "",
            tint = color
        )
        Text(
            text = viewsText,
            color = color
        )
    }
}
