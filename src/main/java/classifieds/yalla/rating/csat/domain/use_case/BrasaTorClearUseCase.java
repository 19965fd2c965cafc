package classifieds.yalla.rating.csat.domain.use_case;

import kotlin.coroutines.Continuation;

public interface BrasaTorClearUseCase {
    /**
     * Suspend function seen from Java: returns the result or COROUTINE_SUSPENDED.
     */
    Object clear(Continuation continuation);
}
