/*
 * Builds the search app bar's back button as an always-enabled icon button. A tap calls the given
 * click handler, and the icon is drawn through SearchAppBarBackIconContent with the supplied
 * painter and optional filter.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class SearchAppBarNavigationAnimated(
    val onNavigationBackButtonClick: () -> Unit,
    val navigationBackButtonIcon: Painter,
    val navigationBackButtonColorFilter: ColorFilter?,
) {
    @Composable
    operator fun invoke() {
        IconButton(
            onClick = onNavigationBackButtonClick,
            enabled = true,
            content = {
                SearchAppBarBackIconContent(
                    navigationBackButtonIcon = navigationBackButtonIcon,
                    navigationBackButtonColorFilter = navigationBackButtonColorFilter,
                )()
            },
        )
    }
}
