/*
 * Turns a FilterDTO into a domain Filter by delegating to FilterMapper and passing the fromSearch
 * flag through unchanged.
 */
package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import classifieds.yalla.filter.data.model.FilterDTO
import classifieds.yalla.filter.domain.mapper.FilterMapper

class FilterMapDtoUseCaseImpl(
    private val filterDomainMapper: FilterMapper,
) : FilterSaveFilterDtoUseCase {

    override suspend fun execute(dto: FilterDTO, fromSearch: Boolean): Filter {
        return filterDomainMapper.mapFilterDto(dto, fromSearch)
    }
}
