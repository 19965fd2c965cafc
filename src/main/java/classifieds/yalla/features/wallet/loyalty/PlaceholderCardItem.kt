/*
 * Lazy-row item body that draws one loading placeholder card at the fixed card width. It uses the
 * same skip check and trace bracketing as the error banner item, so it redraws only when the
 * caller's flags or the composer require it.
 */
package classifieds.yalla.features.wallet.loyalty

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import classifieds.yalla.features.wallet.loyalty.widgets.placeholderCard

private class PlaceholderCardItem(
    private val cardWidth: Dp
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override operator fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // Skips only if changed masked by 0x51 is exactly 0x10 and the composer is skipping; for
        // example, changed = 0x11 masks to 0x11 and redraws.
        if (changed and 0x51 xor 0x10 == 0 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    1658609125,
                    changed,
                    -1,
                    "classifieds.yalla.features.wallet.loyalty.ClubController.ContentUI.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ClubController.kt:266)"
                )
            }
            placeholderCard(Modifier.width(cardWidth), composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
