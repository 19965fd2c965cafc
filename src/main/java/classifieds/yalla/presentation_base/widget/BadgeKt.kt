/*
 * Compose badge widgets: small coloured labels and dots styled from the app theme, colour and
 * drawable resources and spacing tokens. Each composable is stateless. BadgeNew delegates to
 * BadgeTextCircle, and the rest build directly on Text, Box, Canvas, Row and Icon. Modifier order
 * matters throughout: background comes before padding so the fill covers the padded area, and clip
 * comes before background where the shape must trim the fill.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.resources2.ColorIds
import app.resources2.DrawableIds
import com.lalafo.R.string as StringResources
import androidx.compose.ui.res.stringResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing

/**
 * Draws a 12dp disc in the badge_stroke colour with an 8dp pink dot centred inside, which leaves a
 * 2dp ring on each side ((12 - 8) / 2).
 */
@Composable
public fun BadgeCircle(modifier: Modifier = Modifier) {
    // Resolved here because colorResource is composable and cannot be called inside the Canvas
    // draw lambda.
    val circleColor = colorResource(ColorIds.pink)
    Box(
        modifier = modifier
            .size(12.dp)
            .clip(CircleShape)
            .background(color = colorResource(ColorIds.badge_stroke)),
        contentAlignment = Alignment.Center
    ) {
        Canvas(Modifier.size(8.dp)) {
            drawCircle(circleColor)
        }
    }
}

/**
 * White caption text on the theme primary colour. The caller's modifier comes first, so anything
 * it adds lies outside the coloured background.
 */
@Composable
public fun BadgeDiscount(
    modifier: Modifier = Modifier,
    text: String
) {
    Text(
        text = text,
        modifier = modifier
            .background(
                color = AppTheme.colors.primary,
                shape = AppTheme.shapes.small
            )
            .padding(horizontal = Spacing.small, vertical = Spacing.xxsmall),
        color = Color.White,
        style = AppTheme.typography.caption
    )
}

/**
 * Supplies the localized all_new string in bold caption style and keeps BadgeTextCircle's other
 * defaults.
 */
@Composable
public fun BadgeNew() {
    BadgeTextCircle(
        text = stringResource(StringResources.all_new),
        style = AppTheme.typography.captionBold,
    )
}

/**
 * The badge is at least size by size. A single character fits that square, so with the default
 * CircleShape it reads as a circle, while longer text grows into a pill. The explicit fontSize
 * overrides the font size carried by style.
 */
@Composable
public fun BadgeTextCircle(
    text: String,
    modifier: Modifier = Modifier,
    size: Dp = 16.dp,
    shape: Shape = CircleShape,
    backgroundColor: Color = AppTheme.colors.primary,
    textColor: Color = Color.White,
    fontSize: TextUnit = 12.sp,
    style: TextStyle = AppTheme.typography.footnote,
) {
    // defaultMinSize follows the padding, so the minimum applies to the content inside it. For
    // example, "12" gets a content box at least 16dp wide plus Spacing.small on each side.
    Text(
        text = text,
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = shape
            )
            // Multi-character text gets horizontal padding so the badge widens
            .padding(horizontal = if (text.length > 1) Spacing.small else 0.dp)
            .defaultMinSize(minWidth = size, minHeight = size),
        color = textColor,
        fontSize = fontSize,
        textAlign = TextAlign.Center,
        style = style
    )
}

/**
 * The first padding lies outside the clip and background, so it spaces the badge from its
 * neighbour without being coloured. The second padding is the green inset around the text.
 */
@Composable
public fun DiscountBadgeGreen(discount: String) {
    Text(
        text = discount,
        modifier = Modifier
            .padding(start = Spacing.medium)
            .clip(AppTheme.shapes.medium)
            .background(color = AppTheme.colors.success)
            .padding(
                start = Spacing.small,
                top = Spacing.xxsmall,
                end = Spacing.small,
                bottom = Spacing.xxsmall
            ),
        color = Color.White,
        style = AppTheme.typography.caption
    )
}

@Composable
public fun ProBadge() {
    // A fixed label in the inverse surface colours.
    Text(
        text = "PRO",
        modifier = Modifier
            .background(
                color = AppTheme.colors.surfaces.inverse,
                shape = AppTheme.shapes.small
            )
            .padding(horizontal = Spacing.xsmall, vertical = Spacing.xxsmall),
        color = AppTheme.colors.content.onInverse,
        style = AppTheme.typography.captionBold
    )
}

@Composable
public fun VipBadge() {
    // wrapContentWidth lets the row take the width of the icon plus the text instead of filling
    // the incoming minimum width.
    Row(
        modifier = Modifier
            .wrapContentWidth()
            .background(
                color = AppTheme.colors.primary,
                shape = AppTheme.shapes.small
            )
            .padding(horizontal = Spacing.medium, vertical = Spacing.small),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Color.Unspecified turns off tinting so the drawable keeps its own colours. A null
        // contentDescription marks it decorative, since the VIP text carries the meaning.
        Icon(
            painter = painterResource(DrawableIds.ic_vip),
            contentDescription = null,
            modifier = Modifier.size(SizeTokens.size16),
            tint = Color.Unspecified,
        )
        Text(
            text = "VIP",
            modifier = Modifier.padding(start = Spacing.small),
            color = Color.White,
            style = AppTheme.typography.caption
        )
    }
}
