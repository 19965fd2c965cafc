/*
 * Shows the loyalty club title in the theme's title style, and changes its color once the screen
 * content has scrolled.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.ScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import classifieds.yalla.design_system.design.compose.AppTheme
import app.localization.stringResource
import app.resources4.StringResources

internal class TitleContent(
    private val scrollState: ScrollState
) {

    @Composable
    operator fun invoke() {
        val title = stringResource(StringResources.loyalty_club_program)
        // At scroll 0, Color.Unspecified lets Text take the color from the style or from the
        // surrounding content color. Any positive scroll switches it to the theme text color, in
        // step with the icons.
        Text(
            text = title,
            color = if (scrollState.value > 0) AppTheme.colors
                .content
                .text else Color.Unspecified,
            style = AppTheme.typography.title
        )
    }
}
