/*
 * Wraps one composable lambda, and renderContent invokes it without changes.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

internal class OutlinedFieldSecondSlot(
        private val content: @Composable () -> Unit
) {
    @Composable
    fun renderContent() = content()
}
