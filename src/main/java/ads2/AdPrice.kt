/*
 * A Double price with an optional AdISOCurrency that may be null.
 */
package ads2

data class AdPrice(
    val price: Double,
    val currency: AdISOCurrency?
)
