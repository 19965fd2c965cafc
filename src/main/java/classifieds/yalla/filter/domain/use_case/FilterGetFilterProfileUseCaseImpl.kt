/*
 * Loads the filter params DTO saved for a query and profile from the repository, then maps it with
 * the current Filter into domain FilterParam objects.
 */
package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter3.FilterParam
import classifieds.yalla.filter.data.repository.FilterRepository
import classifieds.yalla.filter.domain.mapper.FilterMapper

class FilterGetFilterProfileUseCaseImpl(
    private val filterRepository: FilterRepository,
    private val filterDomainMapper: FilterMapper
) : FilterApplyFilterByIdUseCase {

    override suspend fun execute(queryId: String, profileId: Long, filter: Filter): List<FilterParam> {
        val dto = filterRepository.getFilterForProfile(queryId, profileId)
        // The mapper's third argument is true here, while the list-sync mapping passes false.
        return filterDomainMapper.mapParams(dto, filter, true)
    }
}
