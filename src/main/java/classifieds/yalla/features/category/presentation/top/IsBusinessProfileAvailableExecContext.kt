package classifieds.yalla.features.category.presentation.top

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Context in which the business profile availability use case is executed.
internal fun CoroutineScope.isBusinessProfileAvailableExecContext(): CoroutineContext {
    // Hands back the receiver scope's own context; nothing is added or replaced.
    return coroutineContext
}
