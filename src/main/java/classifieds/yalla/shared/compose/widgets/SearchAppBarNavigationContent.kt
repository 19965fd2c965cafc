/*
 * Shows or hides the search app bar's back button with an animation. It wraps
 * SearchAppBarNavigationAnimated in AnimatedVisibility, driven by showNavigationBackButton.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class SearchAppBarNavigationContent(
    val thisRow: RowScope,
    val showNavigationBackButton: Boolean,
    val onNavigationBackButtonClick: () -> Unit,
    val navigationBackButtonIcon: Painter,
    val navigationBackButtonColorFilter: ColorFilter?,
) {
    @Composable
    operator fun invoke() {
        // The row-scoped AnimatedVisibility needs the caller's RowScope. When the flag turns
        // false, the button animates out with that variant's default transitions instead of
        // vanishing at once.
        thisRow.AnimatedVisibility(
            visible = showNavigationBackButton,
            content = {
                SearchAppBarNavigationAnimated(
                    onNavigationBackButtonClick = onNavigationBackButtonClick,
                    navigationBackButtonIcon = navigationBackButtonIcon,
                    navigationBackButtonColorFilter = navigationBackButtonColorFilter,
                )()
            },
        )
    }
}
