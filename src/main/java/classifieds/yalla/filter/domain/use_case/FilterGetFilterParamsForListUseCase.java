/*
 * Suspending contract that takes a list of FilterParam and a Filter and resolves to a Filter
 * through the continuation.
 */
package classifieds.yalla.filter.domain.use_case;

import java.util.List;

import app.filter2.Filter;
import app.filter3.FilterParam;

import kotlin.coroutines.Continuation;

public interface FilterGetFilterParamsForListUseCase {

    Object execute(List<FilterParam> list, Filter filter, Continuation<? super Filter> continuation);
}
