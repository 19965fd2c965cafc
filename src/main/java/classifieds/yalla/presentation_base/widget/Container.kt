/*
 * Lays out up to two optional button slots side by side in a full-width row, with the same spacing
 * token used for the outer padding and for the gap between them.
 */
package classifieds.yalla.presentation_base.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import classifieds.yalla.design_system.design.compose.Spacing

@Composable
fun HorizontalButtonsContainer(
    modifier: Modifier = Modifier,
    firstButton: (@Composable RowScope.() -> Unit)? = null,
    secondButton: (@Composable RowScope.() -> Unit)? = null,
) {
    Row(
        modifier
            .fillMaxWidth()
            .padding(
                horizontal = Spacing.buttonSpacing,
                vertical = Spacing.buttonSpacing
            ),
        horizontalArrangement = Arrangement.spacedBy(Spacing.buttonSpacing),
    ) {
        // Each slot runs with the row as receiver, so buttons can use RowScope modifiers such as
        // weight; a null slot is skipped and adds no gap.
        firstButton?.invoke(this)
        secondButton?.invoke(this)
    }
}
