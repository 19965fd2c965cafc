/*
 * Composes the price and text part of an ad card from an AdModel: an optional struck-through old
 * price with a minimum price, the national price, a second formatted price, an optional label, and
 * the title. AdOldPriceText builds the old-price line as one annotated string with separate color
 * spans. AdImpressionBlock is a separate tinted box that shows the shows text, icons, the text 1,
 * and the ppvPrice with its currency.
 */
package classifieds.yalla.ads_presentation.widget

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
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R.drawable as DrawableIds

@Composable
internal fun AdDetailsBlock(ad: AdModel, highlightPrice: Boolean = true, showLabel: Boolean = true) {

    // All three conditions must hold: the old price is non-null, it is non-empty, and
    // showNationalOldPrice is true. The null check also lets the value pass on as a non-null
    // String.
    if (ad.nationalOldFormattedPrice != null && ad.nationalOldFormattedPrice.isNotEmpty() && ad.showNationalOldPrice) {
        AdOldPriceText(
            modifier = Modifier.fillMaxWidth(),
            oldPrice = ad.nationalOldFormattedPrice,
            minPrice = ad.minPriceFormatted,
            hasPriceInfo = ad.priceInfo != null,
            hasMinPrice = ad.priceInfo?.minPrice != null
        )
    }

    // The top gap depends only on showNationalOldPrice, not on whether the old price was actually
    // drawn: it is medium when the flag is false and small when it is true.
    if (ad.nationalFormattedPrice != null) {
        Text(
            modifier = Modifier
                .padding(top = if (!ad.showNationalOldPrice) Spacing.medium() else Spacing.small())
                .fillMaxWidth(),
            text = ad.nationalFormattedPrice,
            style = AppTheme.typography.headline,
            color = if (!ad.showNationalOldPrice && !highlightPrice) {
                AppTheme.colors.text.primary
            } else {
                AppTheme.colors.accent
            },
            overflow = TextOverflow.Clip,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
    // Drawn in the secondary color below the national price whenever formattedPrice is set, so
    // both prices can appear together.
    if (ad.formattedPrice != null) {
        Text(
            modifier = Modifier
                .padding(top = if (!ad.showNationalOldPrice) Spacing.medium() else Spacing.small())
                .fillMaxWidth(),
            text = ad.formattedPrice,
            style = AppTheme.typography.title,
            color = AppTheme.colors.text.secondary,
            overflow = TextOverflow.Clip,
            textAlign = TextAlign.Start,
            maxLines = 1
        )
    }
    if (ad.label != null) {
        // The label needs showLabel and a non-empty string. Otherwise nothing is drawn and no gap
        // is added.
        if (showLabel && ad.label.isNotEmpty()) {
            Text(
                modifier = Modifier
                    .padding(top = Spacing.medium())
                    .fillMaxWidth(),
                text = ad.label,
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.secondary,
                overflow = TextOverflow.Clip,
                textAlign = TextAlign.Start,
                maxLines = 1
            )
        }
    }
    // The title is always drawn, limited to two lines and clipped rather than ellipsized.
    Text(
        modifier = Modifier
            .padding(bottom = Spacing.medium(), top = Spacing.medium())
            .fillMaxWidth(),
        text = ad.title,
        style = AppTheme.typography.body,
        color = AppTheme.colors.text.primary,
        overflow = TextOverflow.Clip,
        textAlign = TextAlign.Start,
        maxLines = 2
    )
}

@Composable
internal fun AdOldPriceText(
    modifier: Modifier = Modifier,
    oldPrice: String,
    minPrice: String?,
    hasPriceInfo: Boolean = false,
    hasMinPrice: Boolean = false,
) {
    Text(
        modifier = modifier
            .padding(top = Spacing.medium())
            .fillMaxWidth(),
        text = buildAnnotatedString {
            append(oldPrice)
            // The strike-through span runs from 0 to the length just after the old price is
            // appended, so it covers only that price.
            addStyle(
                style = SpanStyle(
                    color = AppTheme.colors.text.secondary,
                    textDecoration = TextDecoration.LineThrough
                ),
                start = 0,
                end = length
            )
            // Each later span starts at the length recorded before its append, so it covers only
            // that piece. For example, old price 500 and min price 400 with both flags true give
            // "500 | 400", with only 500 struck through. With hasMinPrice false the separator is a
            // single space, and minPrice is still appended, as empty text when it is null.
            if (hasPriceInfo) {
                val separatorStart = length
                append(if (hasMinPrice) " | " else " ")
                addStyle(SpanStyle(color = AppTheme.colors.text.tertiary), separatorStart, length)
                val minPriceStart = length
                append(minPrice.orEmpty())
                addStyle(SpanStyle(color = AppTheme.colors.text.secondary), minPriceStart, length)
            }
        },
        style = AppTheme.typography.caption,
        overflow = TextOverflow.Clip,
        textAlign = TextAlign.Start,
        maxLines = 2
    )
}

@Composable
internal fun AdImpressionBlock(
    modifier: Modifier = Modifier,
    shows: String,
    ppvPrice: Long?,
    isPpv: Boolean = false,
    currency: String
) {
    // isPpv picks the highlight colors for both the text and the background; otherwise neutral
    // colors are used.
    val primaryColor = when (isPpv) {
        true -> AppTheme.colors.highlight.onContainer
        else -> AppTheme.colors.neutral.secondaryText
    }
    val backgroundColor = when (isPpv) {
        true -> AppTheme.colors.highlight.container
        else -> AppTheme.colors.neutral.background
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, AppTheme.shapes.small)
            .padding(horizontal = Spacing.medium(), vertical = Spacing.small()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = shows,
            style = AppTheme.typography.caption,
            color = primaryColor,
        )
        Spacer(Modifier.size(Spacing.tiny()))
        // ppvPrice is divided by 100 with Long division, so 1299 shows as 12, and null shows as 0,
        // before the currency.
        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing.small()),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(DrawableIds.ic_views),
                contentDescription = null,
                modifier = Modifier.size(AppDimens.iconSize()),
                tint = primaryColor
            )
            Text(
                text = "1",
                style = AppTheme.typography.caption,
                color = primaryColor,
            )
            // The start padding sits inside the fixed size, so it both shrinks the drawn icon and
            // adds space before it, beyond the row's spacing.
            Icon(
                painter = painterResource(DrawableIds.ic_promotion_small),
                contentDescription = null,
                modifier = Modifier
                    .size(AppDimens.iconSize())
                    .padding(start = Spacing.small()),
                tint = primaryColor
            )
            // The price is stored in minor currency units
            Text(
                text = "${(ppvPrice ?: 0) / 100} $currency",
                style = AppTheme.typography.caption,
                color = primaryColor,
            )
        }
    }
}
