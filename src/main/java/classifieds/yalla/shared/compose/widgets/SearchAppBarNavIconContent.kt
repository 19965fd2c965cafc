/*
 * Draws the search bar's icon image with the caller's colour filter and a fixed accessibility
 * label; the surrounding IconButton in SearchAppBarActionContent supplies the click behaviour.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class SearchAppBarNavIconContent(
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
