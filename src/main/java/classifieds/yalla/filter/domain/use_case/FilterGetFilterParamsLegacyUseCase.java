package classifieds.yalla.filter.domain.use_case;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;

public interface FilterGetFilterParamsLegacyUseCase {

    /**
     * Suspending call: returns the result, or the coroutine suspension marker while it is still
     * pending.
     */
    Object execute(Filter filter, Continuation continuation);
}
