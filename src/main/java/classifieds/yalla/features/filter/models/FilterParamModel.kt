/*
 * Shared contract for filter parameters: required, dependency and feed-visibility flags.
 */
package classifieds.yalla.features.filter.models

import dependency.Dependable

interface FilterParamModel : RequiredParam, Dependable {
    val onFeed: Boolean

    override val isDepends: Boolean
}
