/*
 * Fills an action slot with one size-capped favorites icon followed by a green text button, each
 * with its own click handler; topAppBarPreviewContent uses it as its actions.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import classifieds.yalla.design_system.design.compose.button.TextLargeGreenButton

internal val sizedIconActions: @Composable RowScope.() -> Unit = {
    val iconModifier = Modifier.sizeIn(
        maxWidth = 40.dp,
        maxHeight = 40.dp
    )
    IconAppBarAction(
        modifier = iconModifier,
        content = favoritesIcon,
        onClick = onSizedIconClick,
    )
    TextLargeGreenButton(
        text = sizedActionsButtonText,
        onClick = onSizedActionsButtonClick,
    )
}
