package classifieds.yalla.features.category.presentation.child

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

// Resolves the context of the scope the use case is executed in.
class CurrentExecContextBlock : suspend (CoroutineScope) -> CoroutineContext {

    /**
     * Returns the scope's context as is, adding or replacing no element.
     */
    override suspend fun invoke(scope: CoroutineScope): CoroutineContext {
        return scope.coroutineContext
    }
}
