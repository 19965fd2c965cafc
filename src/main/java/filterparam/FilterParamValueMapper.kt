package filterparam

import app.filter3.FilterParamValue
import classifieds.yalla.filter.data.model.params.FilterParamValueDTO
import javax.inject.Inject

/** Server param value to domain value; missing numbers become 0 and missing texts empty. */
class FilterParamValueMapper @Inject constructor() {

    fun map(dto: FilterParamValueDTO): FilterParamValue = FilterParamValue(
        id = dto.id ?: 0L,
        value = dto.value.orEmpty(),
        name = dto.name.orEmpty(),
        selected = dto.selected,
        imageUrl = dto.imageUrl,
        count = dto.count ?: 0,
        lat = dto.lat ?: 0.0,
        lng = dto.lng ?: 0.0
    )
}
