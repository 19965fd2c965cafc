/*
 * Loads legacy filter params for the deepest category in the filter's tree, passing radius,
 * coordinates and city. It then maps them to domain params through FilterMapper with the third
 * argument false.
 */
package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter3.FilterParam
import classifieds.yalla.filter.data.repository.FilterRepository
import classifieds.yalla.filter.domain.mapper.FilterMapper

internal class FilterGetFilterParamsLegacyUseCaseImpl(
    private val filterRepository: FilterRepository,
    private val filterDomainMapper: FilterMapper,
) : FilterGetFilterParamsLegacyUseCase {

    override suspend fun execute(filter: Filter): List<FilterParam>? {
        // categoryId is the id of the last tree entry, and it is null when the tree is null or
        // empty.
        return filterRepository.getFilterLegacy(
            categoryId = filter.categoriesTree?.lastOrNull()?.id,
            radius = filter.radius,
            lat = filter.lat,
            lng = filter.lng,
            cityId = filter.cityId
        ).let { params ->
            filterDomainMapper.mapParams(params, filter, false)
        }
    }
}
