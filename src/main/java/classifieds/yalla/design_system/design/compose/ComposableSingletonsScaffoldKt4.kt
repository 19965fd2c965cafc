/*
 * Composable invoke() whose empty body adds nothing to the UI tree.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsScaffoldKt4 {

    @Composable
    fun invoke() {
    }
}
