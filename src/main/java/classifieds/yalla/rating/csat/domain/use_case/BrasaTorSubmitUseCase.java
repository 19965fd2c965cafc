package classifieds.yalla.rating.csat.domain.use_case;

import kotlin.coroutines.Continuation;

public interface BrasaTorSubmitUseCase {
    /**
     * Suspend function seen from Java: returns the result or COROUTINE_SUSPENDED.
     */
    Object submit(Continuation continuation);
}
