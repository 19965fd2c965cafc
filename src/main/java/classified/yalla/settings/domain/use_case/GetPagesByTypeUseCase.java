package classified.yalla.settings.domain.use_case;

import kotlin.coroutines.Continuation;

public interface GetPagesByTypeUseCase {
    /**
     * Takes no key; the result is delivered through the continuation.
     */
    Object execute(Continuation continuation);
}
