/*
 * Holds a time span split into days, hours, minutes and seconds, each as text.
 */
package loyalty2

data class LoyaltyTimeComponentsModel(
    val days: String,
    val hours: String,
    val minutes: String,
    val seconds: String
)
