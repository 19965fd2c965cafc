/*
 * Draws the search app bar's back icon as an image labelled "Back", tinted by the given color
 * filter, or left untinted when the filter is null.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class SearchAppBarBackIconContent(
    val navigationBackButtonIcon: Painter,
    val navigationBackButtonColorFilter: ColorFilter?,
) {
    @Composable
    operator fun invoke() {
        Image(
            painter = navigationBackButtonIcon,
            contentDescription = "Back",
            colorFilter = navigationBackButtonColorFilter,
        )
    }
}
