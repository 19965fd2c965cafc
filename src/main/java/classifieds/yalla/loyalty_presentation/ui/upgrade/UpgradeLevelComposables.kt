/*
 * Holds two shared composable lambdas for the upgrade-level screen: a close icon and a vertical
 * spacer for lazy lists.
 */
package classifieds.yalla.loyalty_presentation.ui.upgrade

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import classifieds.yalla.design_system.design.compose.AppTheme
import classifieds.yalla.design_system.design.compose.Spacing
import app.resources2.DrawableIds

object UpgradeLevelComposables {

    /**
     * Held in an object val, so callers always receive the same lambda instance. The icon has an
     * empty content description and uses the theme's icon tint.
     */
    val closeIconContent: @Composable (() -> Unit) = {
        Icon(
            painter = painterResource(DrawableIds.ic_close_steel),
            contentDescription = "",
            tint = AppTheme.colors.iconColors.tint,
        )
    }

    /**
     * The LazyItemScope receiver lets this be passed directly as lazy-list item content, adding
     * Spacing.XXL of vertical space.
     */
    val spacerItemContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(Spacing.XXL))
    }
}
