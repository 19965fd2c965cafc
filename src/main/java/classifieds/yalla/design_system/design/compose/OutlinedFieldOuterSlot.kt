/*
 * Keeps a composable lambda that renderContent runs as it is.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

internal class OutlinedFieldOuterSlot(
        private val content: @Composable () -> Unit
) {
    @Composable
    fun renderContent() = content()
}
