/*
 * Label slot with the fixed text "Button", for the green button in sizedIconActions.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val sizedActionsButtonText: @Composable () -> Unit = {
    Text("Button")
}
