package classifieds.yalla.features.category.presentation.top

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope

// Context in which the categories use case is executed.
internal fun CoroutineScope.fetchCategoriesExecContext(): CoroutineContext {
    // Returns the receiver scope's context as is, so no thread switch happens.
    return coroutineContext
}
