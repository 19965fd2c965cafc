/*
 * Suspending contract that resolves the FilterParams for a Filter, delivered through the
 * continuation.
 */
package classifieds.yalla.filter.domain.use_case;

import app.filter2.Filter;
import app.filter2.FilterParams;

import kotlin.coroutines.Continuation;

public interface FilterGetFilterParamsUseCaseContract {

    Object execute(Filter filter, Continuation<? super FilterParams> continuation);
}
