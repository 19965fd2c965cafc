/*
 * Suspending contract that yields FilterParams for a given Filter, returned as a value or
 * suspension marker.
 */
package classifieds.yalla.filter.domain.use_case;

import app.filter2.Filter;
import app.filter2.FilterParams;

import kotlin.coroutines.Continuation;

public interface FilterGetFilterProfileUseCase {

    Object execute(Filter filter, Continuation<? super FilterParams> continuation);
}
