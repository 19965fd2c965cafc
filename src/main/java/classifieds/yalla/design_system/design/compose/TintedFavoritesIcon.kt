/*
 * Draws the same favorites drawable as favoritesIcon, but tinted with AppTheme.colors.iconTint; it
 * is the first action in customActions.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R

internal val tintedFavoritesIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_favorites),
        contentDescription = null,
        tint = AppTheme.colors.iconTint,
    )
}
