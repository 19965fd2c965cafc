/*
 * Draws a Text with the fixed string "Custom Title" in default styling.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsTopAppBarKt11 {

    @Composable
    fun invoke() {
        Text("Custom Title")
    }
}
