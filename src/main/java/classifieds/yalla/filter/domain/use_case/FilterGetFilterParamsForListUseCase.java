package classifieds.yalla.filter.domain.use_case;

import java.util.List;

import app.filter2.Filter;

import kotlin.coroutines.Continuation;

public interface FilterGetFilterParamsForListUseCase {

    /**
     * Suspending call over a raw List and the filter. The element type is not checked at compile
     * time.
     */
    Object execute(List list, Filter filter, Continuation continuation);
}
