/*
 * Suspending contract that maps FilterParamDTO items, given a Filter, to FilterParam items; the
 * Object return is that list or the coroutine suspension marker.
 */
package classifieds.yalla.filter.domain.use_case;

import java.util.List;

import app.filter2.Filter;
import app.filter3.FilterParam;
import classifieds.yalla.filter.data.model.FilterParamDTO;

import kotlin.coroutines.Continuation;

public interface FilterGetFilterParamsForListSyncUseCase {

    Object execute(List<FilterParamDTO> list, Filter filter, Continuation<? super List<FilterParam>> continuation);
}
