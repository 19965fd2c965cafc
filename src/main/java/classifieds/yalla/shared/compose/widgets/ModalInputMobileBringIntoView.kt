package classifieds.yalla.shared.compose.widgets

import androidx.compose.foundation.relocation.BringIntoViewRequester

/**
 * Suspends until the scroll finishes, so call it from a coroutine.
 */
internal suspend fun modalInputMobileBringIntoView(bringIntoViewRequester: BringIntoViewRequester) {
    bringIntoViewRequester.bringIntoView()
}
