/*
 * Draws the icon of a loyalty level card at size20, picking the drawable and tint by whether the
 * level's organic level has a restriction.
 */
package classifieds.yalla.loyalty_presentation.ui.widget

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.resources.PainterResources
import app.resources2.DrawableIds
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.SizeTokens
import loyalty2.LoyaltyLevelModel

@Suppress("FunctionName")
internal class LevelCardIcon(private val level: LoyaltyLevelModel) {

    @Composable
    fun Content() {
        // A restricted level gets the rocket icon tinted with the theme's accent colour; any other
        // level gets the ads icon.
        if (level.organicLevelHasRestriction) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = PainterResources.getPainter(DrawableIds.ic_rocket),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.size20),
                tint = AppTheme.colors.icon.accent
            )
        } else {
            // Color.Unspecified applies no tint, so the ads drawable keeps its own colours, unlike
            // the accent-tinted rocket.
            Icon(
                painter = PainterResources.getPainter(DrawableIds.ic_ads),
                contentDescription = null,
                modifier = Modifier.size(SizeTokens.size20),
                tint = Color.Unspecified
            )
        }
    }

}
