/*
 * Lazy-row item body that draws the controller's error view from the state's error and no-cards
 * flags. It skips work when Compose allows it, and it emits trace events around the drawing only
 * while tracing is running.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

private class ErrorBanner(
    private val controller: ClubController,
    private val state: ClubState
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // This reads as ((changed and 0x51) xor 0x10) == 0, so it skips only when changed masked
        // by 0x51 is exactly 0x10 and the composer is skipping; changed = 0 masks to 0 and always
        // redraws.
        if (changed and 0x51 xor 0x10 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1646060512,
                    changed,
                    -1,
                    "classifieds.yalla.features.wallet.loyalty.ClubController.ContentUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ClubController.kt:256)"
                )
            }
            controller.showError(
                state.hasError,
                state.hasNoCards,
                composer,
                0x200
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
