/*
 * Lays out up to two optional button slots side by side in a full-width row, with grid2 padding on
 * every side and grid2 gaps between them.
 */
package classifieds.yalla.features.ad.presentation.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.AppDimens

@Composable
fun HorizontalButtonsContainer(
    modifier: Modifier = Modifier,
    firstButton: @Composable (RowScope.() -> Unit)? = null,
    secondButton: @Composable (RowScope.() -> Unit)? = null
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(horizontal = AppDimens.grid2, vertical = AppDimens.grid2),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.grid2)
    ) {
        // Each slot runs in this RowScope, so callers can use Row modifiers such as weight; a null
        // slot is skipped and leaves no empty gap.
        firstButton?.invoke(this)
        secondButton?.invoke(this)
    }
}
