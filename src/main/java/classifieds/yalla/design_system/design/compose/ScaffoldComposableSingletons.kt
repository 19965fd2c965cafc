/*
 * Holds shared composable lambdas: three draw nothing, and one shows a SnackbarHost bound to the
 * SnackbarHostState it is given.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object ScaffoldComposableSingletons {
    val lambda1: @Composable () -> Unit = {
    }

    val lambda2: @Composable () -> Unit = {
    }

    /**
     * Renders the snackbars queued on the passed state.
     */
    val lambda3: @Composable (SnackbarHostState) -> Unit = {
        SnackbarHost(hostState = it)
    }

    val lambda4: @Composable () -> Unit = {
    }
}
