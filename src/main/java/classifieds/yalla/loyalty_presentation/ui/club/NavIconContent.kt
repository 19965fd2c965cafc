/*
 * Draws the back arrow icon, and colors it with the theme's icon color only after the screen has
 * scrolled.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.AppTheme
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds

internal class NavIconContent(
    private val scrollState: ScrollState
) {

    /**
     * With scrollState.value at 0, the tint is Color.Unspecified, so no tint is applied and the
     * drawable keeps its own colors. After any scroll, such as a value of 1, the theme icon color
     * is used.
     */
    @Composable
    operator fun invoke() =
        painterResource(DrawableIds.ic_arrow_back).let { painter ->
            Icon(
                painter = painter,
                contentDescription = null,
                tint = if (scrollState.value > 0) AppTheme.colors
                    .content
                    .icon else Color.Unspecified
            )
        }
}
