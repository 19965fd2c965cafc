package filterparam

import app.filter3.FilterParam
import classifieds.yalla.filter.data.model.FilterParamDTO

/** Maps one filter param DTO into its domain param; FilterParamMapperSelector picks the mapper by kind. */
interface FilterParamMapper {
    suspend fun map(dto: FilterParamDTO): FilterParam
}
