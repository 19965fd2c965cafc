package classifieds.yalla.rating.csat.domain.use_case;

import kotlin.coroutines.Continuation;

public interface BrasaTorLoadUseCase {
    /**
     * Suspend function seen from Java: returns the result or COROUTINE_SUSPENDED.
     */
    Object load(Continuation continuation);
}
