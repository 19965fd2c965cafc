/*
 * Holds one composable lambda and invokes it unchanged from renderContent.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

internal class OutlinedFieldAfterTextSlot(
        private val content: @Composable () -> Unit
) {
    @Composable
    fun renderContent() = content()
}
