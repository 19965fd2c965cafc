package classifieds.yalla.design_system.design.compose.button

import androidx.compose.runtime.Composable

// Default content shown by a button while it is loading.
internal object ComposableSingletons_ButtonKt {
    /**
     * One shared lambda, so each use reuses this instance instead of creating its own.
     */
    var lambda1: @Composable () -> Unit = { DefaultProgressIndicator() }
}
