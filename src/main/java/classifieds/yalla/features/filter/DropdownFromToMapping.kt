/*
 * Binds the mapper's dropdown from-to method as a suspending function that returns Any?.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.filter.data.model.FilterParamDTO

fun DropdownFromToMapping(mapper: FilterMapper): suspend (FilterParamDTO, FilterModel) -> Any? =
        mapper::mapDropdownFromToParameter
