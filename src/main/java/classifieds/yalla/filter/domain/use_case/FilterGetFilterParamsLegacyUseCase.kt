package classifieds.yalla.filter.domain.use_case

import app.filter2.Filter
import app.filter3.FilterParam

interface FilterGetFilterParamsLegacyUseCase {

    /**
     * The filter params the server returns for this filter; null when there are none.
     */
    suspend fun execute(filter: Filter): List<FilterParam>?
}
