/*
 * UI state whose defaults are zero or empty, so it can be built without arguments.
 */
package cart.limits

data class CartLimitsUIState(
    val countryLimit: Int = 0,
    val alreadyOrdered: Int = 0,
    val alreadyOrderedInPercents: Float = 0f,
    val items: List<Any> = emptyList()
)
