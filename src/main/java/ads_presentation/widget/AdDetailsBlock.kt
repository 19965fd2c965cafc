/*
 * Renders an ad card's price, label and title lines, an impression summary box and the
 * struck-through old-price line. AdDetailsBlock walks its AdModel from top to bottom and skips
 * each optional text that is null or empty. It hands the old price to AdOldPriceText, which puts
 * the old price, the divider and the current price into one annotated Text. AdImpressionBlock
 * takes only plain values.
 */
package ads_presentation.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.ads_presentation.model.AdModel
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import app.resources2.DrawableIds

@Composable
fun AdDetailsBlock(model: AdModel, emphasizeNational: Boolean = true, showLabel: Boolean = true) {
    // Read once so the old-price row, both top paddings and the national price color all use the
    // same value.
    val showNationalOldPrice = model.showNationalOldPrice
    // The old-price row appears only when the national old price is non-empty and the model allows
    // it. The current price is appended only when priceInfo exists, and the " | " divider only
    // when that info has a min price.
    model.nationalOldFormattedPrice?.takeIf { it.isNotEmpty() && showNationalOldPrice }?.let {
        val priceInfo = model.priceInfo
        AdOldPriceText(
            modifier = Modifier.fillMaxWidth(),
            oldPrice = it,
            price = model.minPriceFormatted,
            showPrice = priceInfo != null,
            withDivider = priceInfo?.minPrice != null,
        )
    }
    // Top padding is small when the flag is true, where an old price can sit above, and medium
    // otherwise. The text is accent-colored unless both the flag and emphasizeNational are false.
    model.nationalFormattedPrice?.takeIf { it.isNotEmpty() }?.let {
        Text(
            it,
            modifier =
                Modifier.padding(top = if (!showNationalOldPrice) Spacing.medium else Spacing.small)
                    .fillMaxWidth(),
            color =
                if (!showNationalOldPrice && !emphasizeNational) AppTheme.colors.text.primary
                else AppTheme.colors.accent,
            style = AppTheme.typography.title,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
    // This secondary price line uses the same flag-dependent top padding as the national price.
    model.formattedPrice?.takeIf { it.isNotEmpty() }?.let {
        Text(
            it,
            modifier =
                Modifier.padding(top = if (!showNationalOldPrice) Spacing.medium else Spacing.small)
                    .fillMaxWidth(),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.body,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
    // The label is hidden when it is empty or when the caller passes showLabel = false.
    model.label?.takeIf { it.isNotEmpty() && showLabel }?.let {
        Text(
            it,
            modifier = Modifier.padding(top = Spacing.medium).fillMaxWidth(),
            color = AppTheme.colors.text.secondary,
            style = AppTheme.typography.subtitle,
            textAlign = TextAlign.Start,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }
    // The title is always drawn, even if every block above was skipped, and is cut to two lines.
    Text(
        model.title,
        modifier = Modifier.padding(top = Spacing.medium, bottom = Spacing.medium).fillMaxWidth(),
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.subtitle,
        textAlign = TextAlign.Start,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * Featured mode swaps both the tint and the background to the highlight pair, so text and icons
 * share the container's matching content color.
 */
@Composable
fun AdImpressionBlock(modifier: Modifier = Modifier, shows: String, price: Long?, isFeatured: Boolean = false, currency: String) {
    val tintColor = if (isFeatured) AppTheme.colors.highlight.onContainer else AppTheme.colors.neutral.secondaryText
    val backgroundColor = if (isFeatured) AppTheme.colors.highlight.container else AppTheme.colors.neutral.background
    Column(
        modifier = modifier.fillMaxWidth()
            .background(backgroundColor, AppTheme.shapes.small)
            .padding(horizontal = Spacing.medium, vertical = Spacing.small),
        verticalArrangement = Arrangement.Center
    ) {
        Text(
            text = shows,
            color = tintColor,
            style = AppTheme.typography.caption,
        )
        Spacer(modifier = Modifier.size(Spacing.large))
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painterResource(DrawableIds.ic_views),
                null,
                modifier = Modifier.size(SizeTokens.icon32),
                tint = tintColor,
            )
            Text(
                text = "1",
                color = tintColor,
                style = AppTheme.typography.caption,
            )
            Icon(
                painterResource(DrawableIds.ic_promotion_small),
                null,
                modifier = Modifier.size(SizeTokens.icon32).padding(start = Spacing.small),
                tint = tintColor,
            )
            // Integer division truncates, so a price of 12345 shows as "123 " followed by the
            // currency, and a null price shows 0.
            Text(
                text = "${(price ?: 0L).div(100)} $currency",
                color = tintColor,
                style = AppTheme.typography.caption,
            )
        }
    }
}

@Composable
fun AdOldPriceText(modifier: Modifier = Modifier, oldPrice: String, price: String?, showPrice: Boolean = false, withDivider: Boolean = false) {
    // Span ranges come from the builder's current length before and after each append. For
    // oldPrice "500", price "450" and withDivider true, the text is "500 | 450", with
    // strikethrough on 0–3, tertiary color on 3–6 and secondary color on 6–9.
    val text = buildAnnotatedString {
        append(oldPrice)
        addStyle(
            SpanStyle(color = AppTheme.colors.text.secondary, textDecoration = TextDecoration.LineThrough),
            0,
            length,
        )
        if (showPrice) {
            val dividerStart = length
            append(if (withDivider) " | " else " ")
            addStyle(SpanStyle(color = AppTheme.colors.text.tertiary), dividerStart, length)
            val priceStart = length
            // A null price with showPrice true still appends the separator, so the separator ends
            // up trailing.
            append(price.orEmpty())
            addStyle(SpanStyle(color = AppTheme.colors.text.secondary), priceStart, length)
        }
    }
    Text(
        text = text,
        modifier = modifier.padding(top = Spacing.medium).fillMaxWidth(),
        style = AppTheme.typography.caption,
        textAlign = TextAlign.Start,
        maxLines = 2,
        overflow = TextOverflow.Ellipsis,
    )
}
