/*
 * Its composable invoke() has an empty body, so nothing is drawn.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsScaffoldKt2 {

    @Composable
    fun invoke() {
    }
}
