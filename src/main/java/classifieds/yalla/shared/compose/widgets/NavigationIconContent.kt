/*
 * Draws a back-navigation icon from the given painter, recolored with a single tint color.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

@Composable
internal fun NavigationIconContent(
    navigationBackButtonIcon: Painter,
    navigationIconContentColor: Color,
) {
    // The tint uses Compose's default SrcIn blend, which keeps the painter's shape and alpha but
    // replaces its colors; screen readers announce the fixed "Back" label.
    Image(
            painter = navigationBackButtonIcon,
            contentDescription = "Back",
            colorFilter = ColorFilter.tint(color = navigationIconContentColor),
    )
}
