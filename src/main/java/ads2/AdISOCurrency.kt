/*
 * Pairs a numeric currency id with its string code.
 */
package ads2

data class AdISOCurrency(
    val id: Int,
    val code: String)
