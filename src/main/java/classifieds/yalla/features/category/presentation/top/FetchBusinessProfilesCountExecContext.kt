package classifieds.yalla.features.category.presentation.top

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Context in which the business profiles count use case is executed.
internal fun CoroutineScope.fetchBusinessProfilesCountExecContext(): CoroutineContext {
    // Returns the receiver scope's context unchanged; no dispatcher or element is added.
    return coroutineContext
}
