/*
 * Wraps backArrowIcon in an IconButton that calls onBackClick, for the navigation slot of both
 * preview bars.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal val backNavigationIcon: @Composable () -> Unit = {
    IconButton(
        onClick = onBackClick,
        content = backArrowIcon,
    )
}
