/*
 * Declares one suspending operation that takes a string, a long and a Filter and yields a list of
 * FilterParam.
 */
package classifieds.yalla.filter.domain.use_case;

import app.filter2.Filter;
import app.filter3.FilterParam;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface FilterApplyFilterByIdUseCase {

    Object execute(String str, long j, Filter filter, Continuation<? super List<FilterParam>> continuation);
}
