/*
 * Display row for a city with a selection flag, exposing id through Identifiable.
 */
package classifieds.yalla.features.ad.page.my.edit.city.models

import common.model.Identifiable

public data class CityVM(
    val id: Long,
    val name: String,
    val alias: String,
    val selected: Boolean,
) : Identifiable {
   override fun id(): Long = id
}
