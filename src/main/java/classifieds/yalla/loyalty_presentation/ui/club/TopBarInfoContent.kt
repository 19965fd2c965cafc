/*
 * Shows the info button in a top bar row, whose click calls the view model's clickOnClubInfo. It
 * uses the same scroll-based color switch as the back arrow and the title.
 */
package classifieds.yalla.loyalty_presentation.ui.club

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.presentation_base.widget.ToolbarIconButtonNew

internal class TopBarInfoContent(
    private val controller: LoyaltyClubController,
    private val scrollState: ScrollState
) {

    /**
     * At scroll 0, contentColor is Color.Unspecified, so how the icon looks depends on how
     * ToolbarIconButtonNew handles an unspecified color. Once scrollState.value is above 0, the
     * theme icon color is used.
     */
    @Composable
    operator fun RowScope.invoke() =
        controller.viewModel.let { model ->
            ToolbarIconButtonNew(
                onClick = model::clickOnClubInfo,
                icon = painterResource(DrawableIds.ic_info_view),
                colors = ButtonDefaults.buttonColors(
                    contentColor = if (scrollState.value > 0) AppTheme.colors
                        .content
                        .icon else Color.Unspecified
                )
            )
        }
}
