package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import classifieds.yalla.filter.data.model.FilterDTO

interface FilterSaveFilterDtoUseCase {

    /**
     * Maps a FilterDTO to a Filter; fromSearch goes through to the mapper.
     */
    suspend fun execute(dto: FilterDTO, fromSearch: Boolean): Filter
}
