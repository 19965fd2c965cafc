package classifieds.yalla.filter.domain.use_case;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;

public interface FilterApplyFilterByIdUseCase {

    /**
     * Suspending call that takes a String, a long and the current filter.
     */
    Object execute(String str, long j, Filter filter, Continuation continuation);
}
