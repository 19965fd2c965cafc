/*
 * Fills a RowScope action slot with, in call order, a tinted favorites icon, an untinted favorites
 * icon and a green text button, each wired to its own click handler.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import classifieds.yalla.design_system.design.compose.button.TextLargeGreenButton

/**
 * The RowScope receiver means the lambda must be called from a row slot, such as actions in
 * customTopAppBarPreviewContent.
 */
internal val customActions: @Composable RowScope.() -> Unit = {
    IconAppBarAction(
        onClick = onTintedFavoritesClick,
        content = tintedFavoritesIcon,
    )
    IconAppBarAction(
        onClick = onFavoritesClick,
        content = favoritesIcon,
    )
    TextLargeGreenButton(
        text = actionsButtonText,
        onClick = onActionsButtonClick,
    )
}
