/*
 * Composables that draw an ad's price block: an optional struck-through old price, then the
 * current price with an optional info icon, then optional currency and title lines, stacked top to
 * bottom in a padded, full-width column. PriceAndTitle decides which pieces appear from its flags
 * and from whether its strings are empty. The other functions are thin styled wrappers around Text
 * and Image that it calls.
 */
package ad.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * Modifiers apply in order, so the start padding comes before clickable and lies outside the tap
 * area; only the sized icon itself responds to taps.
 */
@Composable
fun InfoImage(onClick: () -> Unit) {
    Image(
        painter = painterResource(DrawableIds.ic_question_2),
        contentDescription = "",
        modifier = Modifier
            .padding(start = Spacing.tiny)
            .size(Spacing.medium)
            .clickable { onClick() }
    )
}

@Composable
fun OldPriceText(modifier: Modifier= Modifier,
    oldPrice : String ) = Text(
    text = oldPrice,
    modifier = modifier,
    color = AppTheme.colors.text.secondary,
    textDecoration = TextDecoration.LineThrough,
    style = AppTheme.typography.oldPrice
)

/**
 * With every default, this draws only the price row holding an empty price text, since the old
 * price, currency and title are all skipped.
 */
@Composable
fun PriceAndTitle(modifier: Modifier = Modifier,
                  price : String = "",
                  oldPrice : String = "",
                  currency : String = "",
                  title : String = "",
                  showOldPrice: Boolean = false,
                  isPromoted: Boolean = false,
                  showInfoIcon: Boolean = false,
                  onInfoClick: () -> Unit = {}) {
    Column(modifier = modifier.fillMaxWidth().
                        padding(start = Spacing.medium, top = Spacing.small, end = Spacing.medium, bottom = Spacing.small),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment =Alignment.Start)
    {
        // The old price is shown by the flag alone, not by checking the text, so showOldPrice with
        // an empty oldPrice still adds an empty struck-through Text.
        if(showOldPrice)
             OldPriceText(oldPrice = oldPrice)
        Row(modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            // The current price is always drawn, even when empty, and takes the promo colour when
            // isPromoted is set.
            PriceText(
                modifier = Modifier.padding(top = Spacing.xsmall, bottom= Spacing.xsmall),
                price =  price,
                color = if(isPromoted) AppTheme.colors.promo else AppTheme.colors.text.primary,
                textStyle = AppTheme.typography.price
            )
            // Both flags are needed, so showInfoIcon has no effect on an ad that is not promoted.
            if(isPromoted && showInfoIcon)
            InfoImage(onClick = onInfoClick)
        }

        // The currency goes on its own line below the price row, not beside the price, and reuses
        // PriceText with a secondary colour.
        if( currency.isNotEmpty()) {
            PriceText(
                price = currency,
                color = AppTheme.colors.text.secondary,
                textStyle = AppTheme.typography.currency
            )
        }

        if( title.isNotEmpty()) {
            TitleText(
                title = title,
                color = AppTheme.colors.text.primary,
                textStyle = AppTheme.typography.title
            )
        }
    }
}

/**
 * Has the same body as TitleText; the two names only show what the text is used for.
 */
@Composable
fun PriceText(modifier: Modifier= Modifier,
                  price : String,
                  color: Color,
                  textStyle: TextStyle ) = Text(
    text = price,
    modifier = modifier,
    color = color,
    style = textStyle
)
@Composable
fun TitleText(modifier: Modifier= Modifier,
                  title : String,
                  color: Color,
                  textStyle: TextStyle ) = Text(
    text = title,
    modifier = modifier,
    color = color,
    style = textStyle
)
