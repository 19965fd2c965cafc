/*
 * Small Compose badge widgets: a dot marker, and text labels for discounts, "new", PRO and VIP
 * that take their colours, shapes, spacing and type from the AppTheme and Spacing tokens. BadgeNew
 * is a preset of BadgeTextCircle, and every other badge builds its own Text, Row or Box with no
 * state shared between them.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.ui.res.stringResource as localizedString
import com.lalafo.R

import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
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

/**
 * Draws a 12dp disc in the badge_stroke colour with an 8dp pink disc centred on it, so a ring (12
 * − 8) / 2 = 2dp wide shows around the dot.
 */
@Composable
fun BadgeCircle(modifier: Modifier = Modifier) {
    Box(
        modifier = modifier
            .size(12.dp)
            .clip(CircleShape)
            .background(colorResource(R.color.badge_stroke)),
        contentAlignment = Alignment.Center
    ) {
        // Read here because colorResource is composable and can't be called inside the Canvas draw
        // lambda.
        val pinkColor = colorResource(R.color.pink)
        Canvas(modifier = Modifier.size(8.dp)) {
            drawCircle(color = pinkColor)
        }
    }
}

/**
 * The caller's modifier comes first, and padding comes after background, so the discount fill also
 * covers the padding around the text.
 */
@Composable
fun BadgeDiscount(modifier: Modifier = Modifier, text: String) {
    Text(
        modifier = modifier
            .background(AppTheme.colors.discount, shape = AppTheme.shapes.badge)
            .padding(horizontal = Spacing.small, vertical = Spacing.xSmall),
        text = text,
        color = androidx.compose.ui.graphics.Color.White,
        style = AppTheme.typography.badge
    )
}

/**
 * Uses the BadgeTextCircle defaults except the style; its default 12.sp fontSize is passed
 * explicitly to Text and takes precedence over the size in badgeSmall.
 */
@Composable
fun BadgeNew() {
    BadgeTextCircle(
        text = localizedString(com.lalafo.R.string.all_new),
        fontStyle = AppTheme.typography.badgeSmall
    )
}

/**
 * Modifier order is background, then padding, then defaultMinSize, so the minimum applies to the
 * text area inside the padding. For example, "5" gets a box of at least 16dp by 16dp drawn as a
 * circle. "12" gets at least 16dp plus Spacing.small on each side, which CircleShape rounds into a
 * pill.
 */
@Composable
fun BadgeTextCircle(
    text: String,
    modifier: Modifier = Modifier,
    minSize: Dp = 16.dp,
    shape: Shape = CircleShape,
    backgroundColor: Color = AppTheme.colors.discount,
    textColor: Color = androidx.compose.ui.graphics.Color.White,
    fontSize: TextUnit = 12.sp,
    fontStyle: TextStyle = AppTheme.typography.labelSmall,
) {
    Text(
        modifier = modifier
            .background(backgroundColor, shape = shape)
            // Single characters stay a plain circle; longer text gets side padding
            .padding(horizontal = if (text.length > 1) Spacing.small else 0.dp)
            .defaultMinSize(minWidth = minSize, minHeight = minSize),
        text = text,
        color = textColor,
        fontSize = fontSize,
        textAlign = TextAlign.Center,
        style = fontStyle,
    )
}

/**
 * The first padding sits outside the clip and background, leaving an uncoloured gap at the start.
 * The second padding sits inside the green fill.
 */
@Composable
fun DiscountBadgeGreen(discount: String) {
    Text(
        text = discount,
        modifier = Modifier
            .padding(start = Spacing.xxSmall)
            .clip(AppTheme.shapes.small)
            .background(AppTheme.colors.discountGreen)
            .padding(
                start = Spacing.small,
                top = Spacing.xSmall,
                end = Spacing.small,
                bottom = Spacing.xSmall
            ),
        color = androidx.compose.ui.graphics.Color.White,
        style = AppTheme.typography.badge
    )
}

/**
 * Fills with the proBadge brush rather than a solid colour. The label is a fixed literal and is
 * not read from string resources.
 */
@Composable
fun ProBadge() {
    Text(
        modifier = Modifier
            .background(AppTheme.colors.proBadge.brush, shape = AppTheme.shapes.badge)
            .padding(horizontal = Spacing.medium, vertical = Spacing.xSmall),
        text = "PRO",
        color = AppTheme.colors.content.onAccent,
        style = AppTheme.typography.badgeSmall
    )
}


@Composable
fun VipBadge() {
    Row(
        modifier = Modifier
            .wrapContentSize()
            .background(AppTheme.colors.discount, shape = AppTheme.shapes.badge)
            .padding(horizontal = Spacing.xxSmall, vertical = Spacing.small),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Color.Unspecified keeps the drawable's own colours instead of tinting it. The null
        // description leaves the "VIP" text as the only label.
        Icon(
            painter = painterResource(id = R.drawable.ic_vip),
            contentDescription = null,
            modifier = Modifier.size(AppDimens.iconSize),
            tint = Color.Unspecified
        )
        Text(
            modifier = Modifier.padding(start = Spacing.small),
            text = "VIP",
            color = androidx.compose.ui.graphics.Color.White,
            style = AppTheme.typography.badge
        )
    }
}
