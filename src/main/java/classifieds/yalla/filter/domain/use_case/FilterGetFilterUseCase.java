/*
 * Suspending contract that takes a Filter; its continuation, and so its result type, is left
 * unparameterized.
 */
package classifieds.yalla.filter.domain.use_case;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;

public interface FilterGetFilterUseCase {

    Object execute(Filter filter, Continuation continuation);
}
