/*
 * Draws a full-width, 45 dp high card on the surface color with a heading title between an
 * optional start icon and an optional end icon. Each icon is added only when its resource id is
 * non-null. The whole card is clickable, and with a null onClick a tap is still taken but does
 * nothing. Padding is applied on the top and sides but not the bottom.
 */
package classifieds.yalla.features.ad.presentation.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppDimens
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import classifieds.yalla.shared.compose.theme.appShapes
import dimens.dpOf
import drawables.drawablePainter
import shapes.iconBackgroundShape

@Composable
fun HeadingHint(
    modifier: Modifier = Modifier,
    title: String = "",
    onClick: (() -> Unit)? = null,
    startIconResId: Int? = null,
    endIconResId: Int? = null
) {
    // Padding comes before height and clickable in the chain, so the 45 dp height and the touch
    // area cover only the card inside that padding.
    Surface(
        modifier = modifier
            .padding(start = Spacing.regular, top = Spacing.regular, end = Spacing.regular, bottom = 0.dp)
            .height(dpOf(45))
            .fillMaxWidth()
            .clickable { onClick?.invoke() },
        shape = appShapes.medium,
        color = AppTheme.colors.surfaces.surface
    ) {
        // Centers the icons and the title vertically within the fixed card height.
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            if (startIconResId != null) {
                // The start icon is decorative, with no content description. It is tinted black at
                // 70% alpha over a tertiary-colored background clipped to iconBackgroundShape.
                Icon(
                    painter = drawablePainter(startIconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Spacing.regular, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .size(AppDimens.iconSize)
                        .background(
                            color = AppTheme.colors.content.tertiary,
                            shape = iconBackgroundShape
                        ),
                    tint = Color(0.0f, 0.0f, 0.0f, alpha = 0.7f)
                )
            }
            // weight(1f) gives the title all width the icons leave, which pushes the end icon to
            // the far edge even when the title is short or empty.
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1.0f)
                    .padding(start = Spacing.compact, top = 0.dp, end = Spacing.compact, bottom = 0.dp),
                color = AppTheme.colors.content.primary,
                style = AppTheme.typography.heading
            )
            // Only end padding is applied, so the icon sits Spacing.regular from the card's
            // trailing edge and relies on the title's compact padding for its start gap.
            if (endIconResId != null) {
                Icon(
                    painter = drawablePainter(endIconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = Spacing.regular, bottom = 0.dp)
                        .size(AppDimens.iconSize),
                    tint = AppTheme.colors.content.secondary
                )
            }
        }
    }
}
