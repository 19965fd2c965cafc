/*
 * Draws the edit drawable as an icon tinted with the theme's primary base color. It has no content
 * description, so accessibility services treat it as decorative.
 */
package classifieds.yalla.ads_presentation.ui.widget

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import com.lalafo.R.drawable as DrawableIds

@Composable
internal fun CompletenessTipIcon() {
    Icon(
        painter = painterResource(DrawableIds.ic_action_edit), contentDescription = null,
        tint = AppTheme.colors.primary.base
    )
}
