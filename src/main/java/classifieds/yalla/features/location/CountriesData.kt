/*
 * Pairs a list of Country values, held in categories, with a creation time.
 */
package classifieds.yalla.features.location

import classifieds.yalla.model3.Country

data class CountriesData(
    val categories: List<Country>,
    val createdTime: Long,
)
