/*
 * Applies a list of domain FilterParam values to a Filter through FilterMapper.mapCategories and
 * returns the Filter it produces.
 */
package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter3.FilterParam
import classifieds.yalla.filter.domain.mapper.FilterMapper

class FilterMapListUseCaseImpl(
    private val filterDomainMapper: FilterMapper,
) : FilterGetFilterParamsForListUseCase {
    override suspend fun execute(categories: List<FilterParam>, filter: Filter): Filter {
        return filterDomainMapper.mapCategories(categories, filter)
    }
}
