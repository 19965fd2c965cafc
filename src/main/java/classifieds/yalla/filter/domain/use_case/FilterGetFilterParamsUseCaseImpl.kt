/*
 * Sends the filter as query params to the repository and maps the returned params through the
 * list-sync use case. It then wraps them with a counter built from the response's count block.
 */
package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter2.FilterCategoryCount
import app.filter2.FilterCounter
import app.filter2.FilterParams
import classifieds.yalla.filter.data.repository.FilterRepository

internal class FilterGetFilterParamsUseCaseImpl(
    private val filterRepository: FilterRepository,
    private val filterMapFilterParamsUseCase: FilterGetFilterParamsForListSyncUseCase,
) : FilterGetFilterParamsUseCaseContract {

    override suspend fun execute(filter: Filter): FilterParams {
        // A null params list is passed on as empty, so the mapping step always gets a list.
        filterRepository.updateFilterParams(filter.toQueryParams()).let { response ->
            val params = filterMapFilterParamsUseCase.execute(
                response.params.orEmpty(),
                filter
            )
            return FilterParams(
                filters = params,
                count = FilterCounter(
                    id = response.count?.feedId ?: 0L,
                    feedName = response.count?.feedName.orEmpty(),
                    adsCount = response.count?.adsCount?.toIntOrNull() ?: 0,
                    categoryCount = response.count?.categoryCount?.map {
                        // Positional arguments are categoryId, count and order, each set to 0 when
                        // null.
                        FilterCategoryCount(
                            it.categoryId ?: 0L,
                            it.count ?: 0,
                            it.order ?: 0
                        )
                    }.orEmpty()
                )
            )
        }
    }
}
