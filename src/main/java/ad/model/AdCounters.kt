/*
 * Holds three integer counters of an ad in one value object.
 */
package ad.model

data class AdCounters(
    val views: Int,
    val shows: Int,
    val favoriteCount: Int
)
