/*
 * Takes a RowScope but ignores it; the empty composable body emits nothing.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsTopAppBarKt10 {

    @Composable
    fun invoke(scope: RowScope) {
    }
}
