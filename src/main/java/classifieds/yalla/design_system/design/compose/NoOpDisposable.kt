/*
 * An empty DisposableEffectResult whose dispose does nothing, so there is nothing to undo.
 */
package classifieds.yalla.design_system.design.compose

import androidx.compose.runtime.DisposableEffectResult

internal class NoOpDisposable : DisposableEffectResult {
    override fun dispose() {

    }
}
