/*
 * Binds the mapper's from-to input method as a suspending function that returns Any?.
 */
package classifieds.yalla.features.filter

import classifieds.yalla.filter.data.model.FilterParamDTO

fun FromToInputMapping(mapper: FilterMapper): suspend (FilterParamDTO, FilterModel) -> Any? =
        mapper::mapFromToInputParameter
