/*
 * A parameterless composable invoke() with an empty body that emits nothing.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.Composable

object ComposableSingletonsTopAppBarKt1 {

    @Composable
    fun invoke() {
    }
}
