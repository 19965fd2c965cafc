/*
 * Draws the favorites drawable with no tint argument, unlike tintedFavoritesIcon, which draws the
 * same drawable.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lalafo.R

/**
 * Used by customActions and also, inside a 40 dp cap, by sizedIconActions.
 */
internal val favoritesIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.ic_favorites),
        contentDescription = null,
    )
}
