/*
 * Draws a 45 dp hint bar in card shape with the hint surface colour. It holds an optional start
 * icon on a circular background, the text, and an optional end icon in one vertically centred row.
 * The whole bar reacts to taps and forwards them to onClick when one is given.
 */
package ad.presentation.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import classifieds.yalla.design_system.design.compose.Spacing
import classifieds.yalla.design_system.design.compose.Surface
import app.compose.resources.PainterResources
import theme.appShapes

@Composable
fun HeadingHint(
    modifier: Modifier = Modifier,
    text: String = "",
    onClick: (() -> Unit)? = null,
    startIcon: Int? = null,
    endIcon: Int? = null,
) {
    // Padding comes before height and clickable, so the 45 dp bar and its tap area lie inside the
    // padding. The bottom padding is zero, so the bar sits directly on whatever follows it.
    Surface(
        modifier = modifier
            .padding(
                start = Spacing.contentPadding,
                top = Spacing.contentPadding,
                end = Spacing.contentPadding,
                bottom = 0.dp
            )
            .height(45.dp)
            .fillMaxWidth()
            .clickable {
                // The clickable modifier is attached even when onClick is null, in which case a
                // tap runs nothing.
                onClick?.invoke()
            },
        shape = appShapes.card,
        color = AppTheme.colors.surface.hint,
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The start icon is drawn only when an id is given; otherwise the text starts at the
            // left edge of the row.
            if (startIcon != null) {
                // The start icon is 32 dp on a filled circle and tinted white at 70% alpha, with
                // padding only on its start side.
                Icon(
                    painter = PainterResources.painterResource(startIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = Spacing.contentPadding)
                        .size(SizeTokens.getSize32())
                        .background(AppTheme.colors.content.iconBackground, CircleShape),
                    tint = Color.White.copy(alpha = 0.7f),
                )
            }
            // weight(1f) gives the text all the width the icons leave, which pushes the end icon
            // to the far edge.
            Text(
                text = text,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(start = Spacing.textPadding, end = Spacing.textPadding),
                color = AppTheme.colors.content.text,
                style = AppTheme.typography.hint
            )
            // Unlike the start icon, the end icon has no background, uses the theme icon tint, and
            // is padded only at the end.
            if (endIcon != null) {
                Icon(
                    painter = PainterResources.painterResource(endIcon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = Spacing.contentPadding)
                        .size(SizeTokens.getSize32()),
                    tint = AppTheme.colors.content.icon,
                )
            }
        }
    }

}
