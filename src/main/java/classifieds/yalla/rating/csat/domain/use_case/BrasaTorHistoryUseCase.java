package classifieds.yalla.rating.csat.domain.use_case;

import kotlin.coroutines.Continuation;

public interface BrasaTorHistoryUseCase {
    /**
     * Suspend function seen from Java: returns the result or COROUTINE_SUSPENDED.
     */
    Object fetch(Continuation continuation);
}
