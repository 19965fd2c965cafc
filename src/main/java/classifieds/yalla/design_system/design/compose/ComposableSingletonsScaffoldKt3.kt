/*
 * Renders a SnackbarHost bound to the given SnackbarHostState, so snackbars queued on that state
 * appear at this spot.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

object ComposableSingletonsScaffoldKt3 {

    @Composable
    fun invokeContent(it: SnackbarHostState) {
        SnackbarHost(hostState = it)
    }
}
