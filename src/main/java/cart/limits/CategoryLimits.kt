/*
 * Groups a country limit and a total available count with an untyped item list.
 */
package cart.limits

data class CategoryLimits(
    val countryLimit: Int,
    val totalAvailable: Int,
    val items: List<Any>
)
