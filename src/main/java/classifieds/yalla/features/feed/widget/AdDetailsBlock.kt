/*
 * Renders an ad's text block for a feed card: an optional view count, a struck-through old price
 * with an optional minimum price, the national price, a second price, a label and a title.
 * AdDetailsBlock picks which pieces appear from AdModel's nullable fields and its own flags, and
 * emits them straight into the caller's layout in that order. It hands the old-price line to
 * AdOldPriceText, which builds one annotated string with separate styles per span. No state is
 * held, so the output depends only on the arguments and the theme.
 */
package classifieds.yalla.features.feed.widget

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.features.feed.AdModel

@Composable
fun AdDetailsBlock(
    ad: AdModel,
    highlightNational: Boolean = true,
    showShows: Boolean = false,
    showLabel: Boolean = true,
) {
    // Read once and used in three places: it gates the old-price line, and it sets the top padding
    // of both price lines and the colour of the national price.
    val showNationalOldPrice = ad.showNationalOldPrice

    if (showShows) {
        Text(
            text = ad.shows,
            modifier = Modifier.padding(top = Spacing.medium),
            color = AppTheme.colors.content.muted
        )
    }

    // The old price is drawn only when it is non-null, non-empty and the flag is set.
    ad.nationalOldFormattedPrice?.let { nationalOldFormattedPrice ->
        if (nationalOldFormattedPrice.isNotEmpty() && showNationalOldPrice) {
            // The minimum price is shown whenever priceInfo exists, but the " | " separator is
            // used only when priceInfo.minPrice is also non-null.
            AdOldPriceText(
                modifier = Modifier.fillMaxWidth(),
                oldPrice = nationalOldFormattedPrice,
                minPrice = ad.minPriceFormatted,
                showMinPrice = ad.priceInfo != null,
                useSeparator = ad.priceInfo?.minPrice != null,
            )
        }
    }

    // Gets medium top padding when the old-price flag is on and small otherwise. It is coloured
    // accent only when both the flag and highlightNational are true. For example, if the flag is
    // true and highlightNational is false, the colour is primary.
    ad.nationalFormattedPrice?.let {
        Text(
            text = it,
            modifier = Modifier
                .padding(top = if (!showNationalOldPrice) Spacing.small else Spacing.medium)
                .fillMaxWidth(),
            color = if (!showNationalOldPrice || !highlightNational) AppTheme.colors.text.primary else AppTheme.colors.accent,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.caption,
        )
    }
    // Uses the same padding rule as the national price, but its colour is always secondary.
    ad.formattedPrice?.let {
        Text(
            text = it,
            modifier = Modifier
                .padding(top = if (!showNationalOldPrice) Spacing.small else Spacing.medium)
                .fillMaxWidth(),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.body,
        )
    }
    // Needs both a non-null label and showLabel.
    ad.label?.let {
        if (showLabel) {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = Spacing.small)
                    .fillMaxWidth(),
                color = AppTheme.colors.text.secondary,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.subtitle,
            )
        }
    }

    // Always drawn, clipped to two lines with an ellipsis.
    Text(
        text = ad.title,
        modifier = Modifier
            .padding(top = Spacing.small, bottom = Spacing.small)
            .fillMaxWidth(),
        color = AppTheme.colors.text.primary,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme.typography.subtitle,
    )
}

@Composable
fun AdOldPriceText(
    modifier: Modifier = Modifier,
    oldPrice: String,
    minPrice: String?,
    showMinPrice: Boolean = false,
    useSeparator: Boolean = false,
) {
    Text(
        text = buildAnnotatedString {
            append(oldPrice)
            // The strike-through covers the whole old price, from 0 to the current length.
            addStyle(
                SpanStyle(
                    color = AppTheme.colors.text.secondary,
                    textDecoration = TextDecoration.LineThrough,
                ), 0, length
            )
            if (showMinPrice) {
                // The start is captured before appending, so each span covers only its own text.
                // For example, with oldPrice "100", the separator " | " spans 3 to 6.
                val separatorStart = length
                append(if (useSeparator) " | " else " ")
                addStyle(
                    SpanStyle(color = AppTheme.colors.text.tertiary),
                    start = separatorStart,
                    end = length
                )
                val minPriceStart = length
                // A null minPrice appends nothing, so only the separator follows the old price.
                append(minPrice.orEmpty())
                addStyle(
                    SpanStyle(color = AppTheme.colors.text.secondary),
                    start = minPriceStart,
                    end = length
                )
            }
        },
        modifier = modifier
            .padding(top = Spacing.small)
            .fillMaxWidth(),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme.typography.footnote,
    )
}
