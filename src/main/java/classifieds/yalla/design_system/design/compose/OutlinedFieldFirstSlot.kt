/*
 * Stores a composable lambda, and renderContent calls it with no extra behaviour.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

internal class OutlinedFieldFirstSlot(
        private val content: @Composable () -> Unit
) {
    @Composable
    fun renderContent() = content()
}
