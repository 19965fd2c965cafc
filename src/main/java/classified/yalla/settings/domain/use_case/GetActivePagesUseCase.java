package classified.yalla.settings.domain.use_case;

import kotlin.coroutines.Continuation;

public interface GetActivePagesUseCase {
    /**
     * Suspending lookup keyed by a string, with the result delivered through the continuation.
     */
    Object execute(String str, Continuation continuation);
}
