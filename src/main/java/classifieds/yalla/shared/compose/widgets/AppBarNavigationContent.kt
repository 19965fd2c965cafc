/*
 * Fills the app bar's navigation slot with either a back button or an empty spacer. The button
 * runs the given click handler and draws its icon through AppBarBackIconContent.
 */
package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter

internal class AppBarNavigationContent(
    val showNavigationBackButton: Boolean,
    val onNavigationBackButtonClick: () -> Unit,
    val navigationBackButtonIcon: Painter,
    val navigationBackButtonColorFilter: ColorFilter?,
) {
    @Composable
    operator fun invoke() {
        if (showNavigationBackButton) {
            // The button is always enabled, so every tap calls the handler. A caller with no
            // action can pass a no-op such as AppBarNoOpClick.
            IconButton(
                onClick = onNavigationBackButtonClick,
                enabled = true,
                content = {
                    AppBarBackIconContent(
                        navigationBackButtonIcon = navigationBackButtonIcon,
                        navigationBackButtonColorFilter = navigationBackButtonColorFilter,
                    )()
                },
            )
        } else {
            // With no button, the spacer takes whatever size the slot allows.
            Spacer(modifier = Modifier.fillMaxSize())
        }
    }
}
