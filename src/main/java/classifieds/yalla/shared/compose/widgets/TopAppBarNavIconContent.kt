/*
 * Draws the top bar's back icon tinted with one colour through ColorFilter.tint, whereas the
 * AppBar and SearchAppBar icons take a prebuilt filter; clicks are handled by the caller.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class TopAppBarNavIconContent(
    private val painter: Painter,
    private val color: Color
) {
    @Composable
    fun render() {
        Image(
            painter = painter,
            contentDescription = "Back",
            colorFilter = ColorFilter.tint(color)
        )
    }
}
