/*
 * A composable invoke() with an empty body; calling it emits no UI.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsScaffoldKt1 {

    @Composable
    fun invoke() {
    }
}
