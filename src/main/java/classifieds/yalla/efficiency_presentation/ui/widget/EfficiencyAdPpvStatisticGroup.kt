/*
 * Renders a card of one ad's promotion statistics from an EfficiencyCampaignModel. The public
 * composable stacks a header, a run of counter rows, a divider and the plan rows in one padded
 * column. Every row goes through the private item composable, which puts a one-line label on the
 * left and the value on the right. All values are turned into strings here, so the item only lays
 * out text, and nothing keeps state between recompositions.
 */
package classifieds.yalla.efficiency_presentation.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.shared.utils.PriceFormatter
import app.resources2.DrawableIds
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.analytics.efficiency.EfficiencyCampaignModel
import com.lalafo.R.string as StringIds

@Composable
fun EfficiencyAdPpvStatisticGroup(
    modifier: Modifier = Modifier,
    model: EfficiencyCampaignModel
) {
    // Spacing.medium is both the outer padding and the gap between every child, the divider
    // included. Header and rows fill the width, so the horizontal centring changes little.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(Spacing.medium),
        modifier = modifier
            .padding(Spacing.medium)
    ) {
        EfficiencyAdPpvStatisticHeader()
        // Values go through plain string templates, so numbers are not grouped or formatted; 1200
        // shows as "1200".
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_reach), value = "${model.priority}")
        // The model's fields hold the server's counters in its order: campaignId the feed
        // impressions, impressions the detail views, clicks the phone views, calls the messages
        // and messages the favourites.
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_impressions), value = "${model.campaignId}")
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_detail_views), value = "${model.impressions}")
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_phone_opened), value = "${model.clicks}")
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_messages), value = "${model.calls}")
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_favorites), value = "${model.messages}")
        // Splits the counters above from the plan and budget rows below, across the full inner
        // width left by the padding.
        Divider(modifier = Modifier.fillMaxWidth(), thickness = Spacing.dividerThickness, color = AppTheme.colors.border.divider)
        // Shows the lowest planned reach (quantity) and the highest (limit) joined by a hyphen,
        // e.g. quantity 100 and limit 500 give "100-500".
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_reach_plan), value = "${model.quantity}-${model.limit}")
        // Only this amount goes through PriceFormatter; the currency follows after a single
        // space.
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_daily_budget), value = "${PriceFormatter.formatLong(model.duration)} ${model.currency}")
        // startTime is shown exactly as held in the model, with no date formatting here.
        EfficiencyAdPpvStatisticItem(title = stringResource(StringIds.ppv_ad_stat_promo_start), value = model.startTime)
    }
}

/**
 * Header row with a one-line title on the left and a large promotion icon on the right.
 */
@Composable
private fun EfficiencyAdPpvStatisticHeader(
    modifier: Modifier = Modifier
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth()
    ) {
        // weight(1f) gives the title only the width the spacer and icon leave, so a long title is
        // cut with an ellipsis and never pushes the icon out.
        Text(
            text = stringResource(StringIds.ppv_ad_stat_current_promo),
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.primary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.title
        )
        // Keeps a small gap between title and icon even when the title is cut; the icon has no
        // content description, so accessibility services skip it.
        Spacer(Modifier.width(Spacing.small))
        // The icon is drawn in its own colours.
        Icon(
            painter = painterResource(DrawableIds.ic_promotion_big),
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.iconLarge),
            tint = Color.Unspecified
        )
    }
}

/**
 * One label and value pair that spans the row; every statistic line uses it.
 */
@Composable
private fun EfficiencyAdPpvStatisticItem(
    modifier: Modifier = Modifier,
    title: String,
    value: String
) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier.fillMaxWidth()
    ) {
        // Only the title is weighted, so the value is measured first at its own width and the
        // title gets the rest; a wide value shrinks the title, which then ends in an ellipsis.
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = AppTheme.colors.text.secondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.label
        )
        Spacer(modifier = Modifier.width(Spacing.small))
        // The value has no line limit or overflow setting, so text too wide for the row wraps onto
        // more lines.
        Text(
            text = value,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body
        )
    }
}
