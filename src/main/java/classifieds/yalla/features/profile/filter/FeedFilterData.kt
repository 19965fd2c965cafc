/*
 * Pairs a filter with its raw, untyped list of parameter models.
 */
package classifieds.yalla.features.profile.filter

import classifieds.yalla.filter_presentation.model.FilterModel

data class FeedFilterData(val params: List<Any>, val filter: FilterModel)
