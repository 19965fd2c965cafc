/*
 * Draws the navigation icon as an image with the caller's colour filter and a fixed accessibility
 * label; taps are handled by the enclosing IconButton, not here.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class AppBarNavIconContent(
    private val painter: Painter,
    private val colorFilter: ColorFilter
) {
    @Composable
    fun render() {
        Image(
            painter = painter,
            contentDescription = "Back",
            colorFilter = colorFilter
        )
    }
}
