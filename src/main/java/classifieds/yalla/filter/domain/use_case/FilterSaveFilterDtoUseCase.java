package classifieds.yalla.filter.domain.use_case;

import classifieds.yalla.filter.data.model.FilterDTO;

import kotlin.coroutines.Continuation;

public interface FilterSaveFilterDtoUseCase {

    /**
     * Suspending save of a FilterDTO together with a boolean option.
     */
    Object execute(FilterDTO filterDTO, boolean z, Continuation continuation);
}
