/*
 * Places an IconButton whose click does nothing, with ComposableSingletonsTopAppBarKt.lambda5 as
 * its content, so tapping it triggers no action.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

object ComposableSingletonsTopAppBarKt13 {

    @Composable
    fun invoke() {
        IconButton(
            onClick = {},
            content = ComposableSingletonsTopAppBarKt.lambda5
        )
    }
}
