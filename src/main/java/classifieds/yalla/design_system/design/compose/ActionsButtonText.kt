/*
 * Label slot with the fixed text "Button", given to the green button in customActions.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val actionsButtonText: @Composable () -> Unit = {
    Text("Button")
}
