package selection.list

import classifieds.yalla.filter_presentation.model.FilterParamValueModel

/** Told when a city row of a pick list is tapped. */
interface CityPickListener {
    fun onCitySelected(pos: Int, isChecked: Boolean, item: FilterParamValueModel)
}
