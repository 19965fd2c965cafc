/*
 * Event posted when a city is picked. It pairs the chosen city with the extra from the screen's
 * arguments.
 */
package classifieds.yalla.features.ad.page.my.edit.city

import classifieds.yalla.event_bus.EventTarget
import classifieds.yalla.features.ad.page.my.edit.city.models.CityVM
import classifieds.yalla.shared.presentation.model.Extra

data class AdChooseCityEvent(val city: CityVM,
                             val extra: Extra?) : EventTarget
