package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter2.FilterParams
import classifieds.yalla.filter.domain.mapper.FilterMapper

class FilterMapListNoFlagUseCaseImpl(
    private val filterMapper: FilterMapper,
) : FilterGetFilterParamsForListSyncUseCase {

    override suspend fun execute(categories: List<CategoryDto>, filter: Filter): FilterParams {
        // Passes false as the third argument, unlike the profile use case, which maps with
        // editMode = true.
        return filterMapper.mapParams(categories, filter, false)
    }
}
