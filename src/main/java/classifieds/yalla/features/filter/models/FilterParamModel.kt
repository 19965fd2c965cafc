package classifieds.yalla.features.filter.models

import query.QueryContributor

/**
 * A filter parameter that also adds its own query entries.
 */
interface FilterParamModel : RequiredParam, QueryContributor {
    val onFeed: Boolean

    override val isDepends: Boolean
}
