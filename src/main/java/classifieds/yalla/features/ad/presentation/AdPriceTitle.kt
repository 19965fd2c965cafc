/*
 * Renders an ad's price block as a padded, full-width Compose column: an optional struck-through
 * old price, then a row with the main price and an optional tappable info icon, then an optional
 * USD price and an optional title. The entry composable, priceAndTitle, picks which pieces appear
 * from its flags and strings, then passes colors and text styles from AppTheme to the smaller
 * composables below. priceText serves both the main price and the USD price, which differ only in
 * color and style.
 */
package classifieds.yalla.features.ad.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import com.lalafo.R.drawable as DrawableIds

/**
 * Every parameter has a default, so callers pass only what applies. The main price is always
 * drawn, even when empty, while the USD price and the title are skipped when their strings are
 * empty.
 */
@Composable
internal fun priceAndTitle(
    modifier: Modifier = Modifier,
    price: String = "",
    oldPrice: String = "",
    usdPrice: String = "",
    title: String = "",
    showOldPrice: Boolean = false,
    highlightPrice: Boolean = false,
    isInfoEnabled: Boolean = false,
    onClickInfoImage: () -> Unit = {}
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.medium, vertical = Spacing.large),
    ) {
        // Only showOldPrice decides this, not the contents of oldPrice; when shown it sits above
        // the main price row.
        if (showOldPrice) {
            oldPriceText(
                oldPrice = oldPrice
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            priceText(
                modifier = Modifier.padding(top = Spacing.extraSmall, bottom = Spacing.extraSmall),
                price = price,
                textColor = if (highlightPrice) AppTheme.colors.highlight else AppTheme.colors.text.primary,
                textStyle = AppTheme.typography.price
            )
            // Both flags must be true: with highlightPrice true and isInfoEnabled false, the price
            // is drawn in the highlight color but no icon appears.
            if (highlightPrice && isInfoEnabled) {
                infoImage(
                    onClick = onClickInfoImage
                )
            }
        }
        if (usdPrice.isNotEmpty()) {
            priceText(
                price = usdPrice,
                textColor = AppTheme.colors.text.secondary,
                textStyle = AppTheme.typography.usdPrice
            )
        }
        if (title.isNotEmpty()) {
            titleText(
                title = title,
                textColor = AppTheme.colors.text.primary,
                textStyle = AppTheme.typography.title,
            )
        }
    }
}

@Composable
internal fun priceText(
    modifier: Modifier = Modifier,
    price: String,
    textColor: Color,
    textStyle: TextStyle
) {
    Text(
        text = price,
        modifier = modifier,
        color = textColor,
        style = textStyle
    )
}

@Composable
internal fun oldPriceText(
    modifier: Modifier = Modifier,
    oldPrice: String
) {
    Text(
        text = oldPrice,
        modifier = modifier,
        color = AppTheme.colors.text.secondary,
        textDecoration = TextDecoration.LineThrough,
        style = AppTheme.typography.oldPrice,
    )
}

@Composable
internal fun titleText(
    modifier: Modifier = Modifier,
    title: String,
    textColor: Color,
    textStyle: TextStyle
) {
    Text(
        text = title,
        modifier = modifier,
        color = textColor,
        style = textStyle
    )
}

@Composable
internal fun infoImage(
    onClick: () -> Unit
) {
    // The icon's size uses the Spacing.medium token, which is also the column's horizontal
    // padding. The whole image is the tap target, and each click calls onClick.
    Image(
        painter = painterResource(id = DrawableIds.ic_question_2),
        contentDescription = "",
        modifier = Modifier
            .padding(start = Spacing.small)
            .size(Spacing.medium)
            .clickable { onClick() }
    )
}
