package filterparam

import app.filter2.Filter
import app.filter3.FilterParam
import classifieds.yalla.filter.data.model.FilterParamDTO

/** Maps one filter param whose state may depend on the other params of the same filter. */
interface DependParamMapper {
    suspend fun map(
        dto: FilterParamDTO,
        filter: Filter,
        params: List<FilterParamDTO>,
        reload: Boolean
    ): FilterParam

    /** With no previous filter the param is mapped against an empty one. */
    suspend fun mapDependParam(
        filterParam: FilterParamDTO,
        oldFilter: Filter?,
        allParams: List<FilterParamDTO>,
        isFullFilter: Boolean
    ): FilterParam? = map(filterParam, oldFilter ?: Filter(), allParams, isFullFilter)
}
