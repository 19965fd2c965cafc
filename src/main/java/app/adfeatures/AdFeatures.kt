/*
 * Data class wrapping one nullable AdBadge, compared and copied by value.
 */
package app.adfeatures

data class AdFeatures(
    val badge: AdBadge?
)
