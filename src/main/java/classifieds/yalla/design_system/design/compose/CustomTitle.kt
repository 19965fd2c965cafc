/*
 * Title slot with the fixed text "Custom Title", used by both preview top bars.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal val customTitle: @Composable () -> Unit = {
    Text("Custom Title")
}
